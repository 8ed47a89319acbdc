/*
 * Lets the user paint a drawable inside a coloring view, with the paint color picked on
 * MainActivity. Before MainActivity is launched, a static flag puts it in select-only mode. On
 * return, onResume reads MainActivity's static selected flag and color string and uses them as the
 * paint color. The refresh button reloads the drawable and reapplies the stored coloring state.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seotm.coloringview.ColoringState;
import com.seotm.coloringview.ColoringView;
import com.ixvivo.rcm.colorpalette.MainActivity;
import com.ixvivo.rcm.colorpalette.R;

public class ColorFill extends AppCompatActivity {
    Context context;
    private ColoringView coloringView;
    private ColoringState coloringState;
    FloatingActionButton color_btn,refresh_btn;


    private void Handle_clickers() {
        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handle_refresh();
            }
        });
        color_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before startActivity so MainActivity already sees select-only mode when it
                // starts.
                MainActivity.select_only=true;
                startActivity(new Intent(context,MainActivity.class));
            }
        });
    }

    private void Handle_init_views() {
        color_btn = findViewById(R.id.color_btn);
        refresh_btn = findViewById(R.id.refresh_btn);
        coloringView = findViewById(R.id.coloringView);
    }

    private void Handle_refresh() {
        coloringView.setImage(AppCompatResources.getDrawable(context, R.drawable.house_1));
        coloringView.setState(coloringState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_fill);
        context=ColorFill.this;
        // Views must be found first, because the click handlers attach listeners to these fields.
        Handle_init_views();
        Handle_clickers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(MainActivity.selected){
            // The flag is cleared at once so a later resume does not apply the same pick again.
            // parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
            // strings it cannot parse.
            MainActivity.selected=false;
            coloringView.setPaintColor(Color.parseColor((MainActivity.selected_color)));
        }
    }
}
