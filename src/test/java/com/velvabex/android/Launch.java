/*
 * Runs the first launch at a fixed location and prints the drawer's row texts and the home
 * container's texts to standard output. It then draws the window's decor view into an ARGB_8888
 * bitmap, rendered natively as the GraphicsMode annotation asks, and writes it to
 * target/launch.png.
 */
package com.velvabex.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: `mvn -q test -Dtest=Launch` runs the app's first launch and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppHost {
	@Test
	public void start() throws Exception {
		setLocation(43.46184, -3.809943);
		MainActivity main = launch();
		ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
		for (int i = 0; i < drawer.getCount(); i++)
			System.out.println("drawer: " + ((Navigation_Drawer) drawer.getItemAtPosition(i)).getText());
		// Idles the main looper so posted home updates are in place before the texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (String text : texts(main.findViewById(R.id.container)))
			System.out.println("home: " + text);
		View root = main.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/launch.png");
	}
}
