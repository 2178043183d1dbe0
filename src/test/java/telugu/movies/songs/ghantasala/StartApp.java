/*
 * Finds the launcher activity the way the system would, by resolving a MAIN/LAUNCHER intent for
 * this package. It then builds that activity under Robolectric and prints its action bar title and
 * each grid card's label with its index.
 */
package telugu.movies.songs.ghantasala;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command, not a test: does the launcher's part under Robolectric, the Android host
 * here, and prints what the launcher activity shows. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // The resolved class is loaded by name, so whichever activity the manifest marks as
        // launcher is the one started, not a fixed class.
        Class<? extends Activity> main = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(main, launch).setup().get();

        System.out.println(activity.getSupportActionBar().getTitle());
        GridLayout grid = activity.findViewById(R.id.mainGrid);
        for (int i = 0; i < grid.getChildCount(); i++)
            System.out.println("[" + i + "] " + ((TextView) ((CardView) grid.getChildAt(i)).getChildAt(0)).getText());
    }
}
