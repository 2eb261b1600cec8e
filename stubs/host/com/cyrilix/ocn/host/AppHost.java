package com.cyrilix.ocn.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.cyrilix.ocn.DashBoardActivity;
import com.price.bch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

/**
 * Starts the app the way a phone would, with Robolectric as the phone and RatesServer as the
 * price APIs: it launches the manifest's launcher activity, follows each activity started, and
 * once the dashboard shows its figures, prints them and writes target/dashboard.png.
 * Run it with: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rUS-w360dp-h800dp")
public class AppHost {

    private static final int[][] FIGURES = {
            {R.id.txt_last_value, R.id.txt_last_value_price},
            {R.id.txt_buy, R.id.txt_buy_price},
            {R.id.txt_change, R.id.txt_change_price},
            {R.id.txt_high, R.id.txt_high_price},
            {R.id.txt_volume, R.id.txt_volume_price},
            {R.id.txt_low, R.id.txt_low_price},
            {R.id.txt_btc, R.id.txt_btc_price},
            {R.id.txt_usd, R.id.txt_usd_price},
            {R.id.txt_current_rate, R.id.txt_current_rate_price},
    };

    private Activity current;

    @Test
    public void start() throws Exception {
        RatesServer server = new RatesServer(Paths.get("stubs/host/rates.json"));
        try {
            server.pointEndpoints();
            Phone.install();
            Phone.setConnected(true);
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName));
            Phone.waitUntil(this::dashboardShowsFigures);
            printFigures();
            writeScreen("target/dashboard.png");
        } finally {
            server.stop();
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("started " + type.getSimpleName());
    }

    /**
     * Follows the activity that the current one started, and tells whether the dashboard shows
     * the coin's price in the selected currency.
     */
    private boolean dashboardShowsFigures() {
        Intent next = shadowOf(current).getNextStartedActivity();
        try {
            if (next != null) {
                open(next);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return current instanceof DashBoardActivity
                && current.findViewById(R.id.txt_current_rate_price).getVisibility() == View.VISIBLE;
    }

    private void printFigures() {
        System.out.println(text(R.id.txt_head) + " " + text(R.id.txt_current_rank) + ", currency " + text(R.id.txt_inr));
        for (int[] figure : FIGURES) {
            if (current.findViewById(figure[1]).getVisibility() == View.VISIBLE) {
                System.out.println(text(figure[0]) + ": " + text(figure[1]));
            }
        }
    }

    private String text(int id) {
        return ((TextView) current.findViewById(id)).getText().toString();
    }

    private void writeScreen(String path) throws Exception {
        View screen = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
