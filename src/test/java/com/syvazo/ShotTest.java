package com.syvazo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.syvazo.module.main.view.MainActivity;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTest extends AppHarness {
    static void shot(MainActivity main, String name) throws Exception {
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/" + name + ".png")) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void shots() throws Exception {
        MainActivity main = HomeTest.home("alice", "alice123");
        idleFor(1000);
        shot(main, "home");
        ((android.support.v4.view.ViewPager) main.findViewById(com.burg.protect.R.id.main_viewpager)).setCurrentItem(1);
        idleFor(1000);
        shot(main, "user");
        ((android.support.v4.view.ViewPager) main.findViewById(com.burg.protect.R.id.main_viewpager)).setCurrentItem(0);
        click(withText(main, "Hub status"));
        idleFor(1000);
        shot(main, "status");
        cloud.setOnline("hub1", false);
        waitFor(() -> main.isCommonFragmentExist(com.syvazo.module.other.OfflineFragment.class.getName()));
        idleFor(1000);
        shot(main, "offline");
    }
}
