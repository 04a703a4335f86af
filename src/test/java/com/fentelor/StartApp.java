package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fentelor.view.WelcomeActivity;
import com.fentelor.view.home.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: `mvn test -Dtest=StartApp`. Plays the host's part: starts the stand-in backend, points
 * the app at it, launches the launcher activity and follows it to the home tab, printing each
 * screen's name and writing its picture to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void splashToHomeTabWithProducts() throws Exception {
		WelcomeActivity welcome = launch(WelcomeActivity.class);
		screen(welcome);
		MainActivity main = follow(MainActivity.class);
		final ViewPager products = (ViewPager) main.findViewById(R.id.main_products);
		waitFor("the home products", () -> products.getAdapter() != null);
		JSONArray all = backend.data.getJSONArray("products");
		int recommended = 0;
		for (int i = 0; i < all.length(); i++) {
			recommended += "1".equals(all.getJSONObject(i).optString("isRecommend")) ? 1 : 0;
		}
		assertEquals(recommended, products.getAdapter().getCount());
		assertTrue(welcome.isFinishing());
		screen(main);
	}

	public static void screen(Activity activity) throws Exception {
		System.out.println("screen: " + activity.getClass().getSimpleName());
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
