/*
 * Opens the search screen by setting its layout and finding the search text field, with no other
 * handling.
 */
package com.ixvivo.rcm.colorpalette;

import android.os.Bundle;
import android.widget.EditText;

public class search extends androidx.appcompat.app.AppCompatActivity {
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        editText=findViewById(R.id.search_edittext);



    }
}
