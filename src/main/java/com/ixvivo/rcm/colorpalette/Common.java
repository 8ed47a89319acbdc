/*
 * Keeps app-wide mutable state in static fields that any screen can read or overwrite: cart,
 * colorant and charge lists, order and payment fields, and LiveData channels for observers. It
 * also has helpers that build a Downloads file path and show styled short or long toasts. Nothing
 * here resets or synchronizes these fields, so whatever a screen writes last is what every later
 * reader sees.
 */
package com.ixvivo.rcm.colorpalette;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.marcoscg.materialtoast.MaterialToast;
import com.ixvivo.rcm.colorpalette.AllReqs.CartReq;
import com.ixvivo.rcm.colorpalette.AllReqs.ChargesReq;
import com.ixvivo.rcm.colorpalette.AllReqs.ColorantReq;
import com.ixvivo.rcm.colorpalette.AllReqs.UpdateCartReq;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;

public class Common {
    public static View youTubePlayerView;
    public static String BASEURL = "https://colorshop.example/app/";
    public static String webUrl;
    public static ArrayList<UpdateCartReq> cartAraayUpdate = new ArrayList();
    public static String orderNumber;
    public static String MonthSelected;
    public static JSONArray resultArray;
    public static String orderDate;
    public static String sts1;
    public static String sts2;
    public static int totll;
    public static String upiRs;
    public static String upiPositionOrderNo;
    public static int upiPosition;
    public static String orderTotal;
    public static String selec = "";
    public static String mobile;
    public static int counter = 1;
    public static int df = 0;
    public static String search = "";
    public static String changer = "";
    public static String namer = "";
    public static String group = "";
    public static String hex = "";
    public static String snumber = "";
    public static int pdf = 0;
    public static String allShades = "";
    public static String allTopCats = "";
    public static boolean chargesAdded = false;
    public static boolean isPaid;
    public static boolean orderStatus;
    public static File pdfFile;
    public static ArrayList<CartReq> cartAraay = new ArrayList();
    public static ArrayList<ColorantReq> colorantList = new ArrayList();
    public static ArrayList<ChargesReq> chargesList = new ArrayList();
    public static boolean updateProfile = false;
    /**
     * Created with no initial value, so getValue() returns null until something posts or sets a
     * string.
     */
    public static MutableLiveData<String> listen = new MutableLiveData();
    /**
     * Unlike listen, this is never created here, so it stays null until something assigns it.
     */
    public static MutableLiveData<Boolean> paylisten;
    public static boolean AddProductEdit = false;
    public static int position = 0;
    public static boolean hider = false;
    public static boolean approved = false;
    /**
     * Holds the four-letter string "null", not a null reference, so checks must compare strings;
     * shadeSelected follows the same rule.
     */
    public static String imgUrl = "null";
    public static boolean shadeSelection = false;
    public static String shadeSelected = "null";
    public static boolean editBtn = true;
    /**
     * The pattern "####0" prints no fraction digits. With the default half-even rounding, 12.6
     * prints as "13" and 12.5 as "12".
     */
    public static DecimalFormat dfs = new DecimalFormat("####0");
    public static int id = 0;

    /**
     * Only builds a path inside the public Downloads folder and never creates the file. A null
     * fileName becomes the name "null" through string concatenation.
     */
    public static String getVideoFilePath(String fileName) {
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(externalStoragePublicDirectory, "" + fileName);
        // mkdir creates only the last folder level and its result is ignored, so the path is
        // returned even if the folder could not be made.
        if (!externalStoragePublicDirectory.exists()) {
            externalStoragePublicDirectory.mkdir();
        }
        return file.getPath();
    }

    /**
     * Same style as showToast except for the shopping-cart icon.
     */
    public static void CartToast(Context context, String str) {
        new MaterialToast(context).setMessage(str).setIcon(R.drawable.ic_shopping_cart_black_24dp).setDuration(Toast.LENGTH_SHORT).setBackgroundColor(Color.parseColor("#ECF0F3")).show();
    }

    public static void showToast(Context context, String str) {
        new MaterialToast(context).setMessage(str).setIcon(R.mipmap.ic_launcher).setDuration(Toast.LENGTH_SHORT).setBackgroundColor(Color.parseColor("#ECF0F3")).show();
    }

    /**
     * Differs from showToast only by passing Toast.LENGTH_LONG instead of Toast.LENGTH_SHORT.
     */
    public static void showLongToast(Context context, String str) {
        new MaterialToast(context).setMessage(str).setIcon(R.mipmap.ic_launcher).setDuration(Toast.LENGTH_LONG).setBackgroundColor(Color.parseColor("#ECF0F3")).show();
    }
}
