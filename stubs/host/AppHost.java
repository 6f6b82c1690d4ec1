// The app's start in its host: Robolectric stands for Android here. Run with
// `mvn -q test -Dtest=AppHost`; it is not a test. It does the launcher's part: starts the launcher
// activity named in the manifest, follows each activity that the app starts, prints the activity
// in front with its header text and writes a screenshot to target/screen.png.
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = start(launcher);
        Intent next;
        // Only intents that name a component are followed; an implicit intent, which Android would
        // resolve to a matching activity, ends the loop here instead.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            System.out.println("started " + next.getComponent().getClassName());
            activity = start(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("foreground: " + activity.getClass().getName());
        System.out.println("header: " + headerText(activity));
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String headerText(Activity activity) {
        int header = activity.getResources().getIdentifier("tvHeader", "id", activity.getPackageName());
        View view = activity.findViewById(header);
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        int toolbar = activity.getResources().getIdentifier("toolbar", "id", activity.getPackageName());
        view = activity.findViewById(toolbar);
        return view instanceof Toolbar ? String.valueOf(((Toolbar) view).getTitle()) : "";
    }
}
