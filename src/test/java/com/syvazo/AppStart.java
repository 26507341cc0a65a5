package com.syvazo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syvazo.module.main.view.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the stand-ins, launches the app from SpashActivity under
 * Robolectric, runs the main looper until MainActivity shows its first screen, prints the texts on
 * screen and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHarness {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        idleFor(1000);
        System.out.println("=== On screen ===");
        for (String text : texts(main)) System.out.println(text);
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== Screenshot: " + png.getAbsolutePath() + " ===");
    }
}
