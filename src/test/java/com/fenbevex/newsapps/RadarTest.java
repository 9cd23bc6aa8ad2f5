/*
 * Checks that both radar entry points start the radar activity at the station's coordinates, and
 * that the map fragment handles a rebuilt view. The first test scrolls the top stories to the map
 * container and taps it. It then switches to the weather tab, climbs from the conditions view to
 * its list, scrolls that list to the map and taps again. Each time, the started intent is built
 * into a radar activity and its extras are checked. The second test hosts the fragment on a bare
 * FragmentActivity.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.Screens.opened;
import static com.fenbevex.newsapps.Screens.root;
import static com.fenbevex.newsapps.Screens.scrollUntil;
import static com.fenbevex.newsapps.Screens.shownView;
import static com.fenbevex.newsapps.Screens.tap;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.radar.WSIMapFragment;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity;
import com.wsi.mapsdk.map.WSIMapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The radar card of top stories and the map of the weather tab open the radar screen. */
@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void radarCardAndWeatherMapOpenTheRadarAtTheStation() {
        Activity tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        // The card starts off screen; scrollUntil scrolls every shown list under the root by half
        // its height until a shown map container appears.
        scrollUntil(root(tabs), "the radar card", () -> shownView(root(tabs), R.id.map_container) != null);
        shownView(root(tabs), R.id.map_container).performClick();
        assertRadarAtTheStation(opened(tabs, WSIRadarActivity.class));

        tap(root(tabs), "Weather");
        waitUntil("the conditions", () -> shownView(root(tabs), R.id.conditions_container) != null);
        // The weather map is searched for inside the list that holds the conditions, so scrolling
        // and lookup stay within that list.
        View weather = list(shownView(root(tabs), R.id.conditions_container));
        scrollUntil(weather, "the weather map", () -> shownView(weather, R.id.map_container) != null);
        shownView(weather, R.id.map_container).performClick();
        assertRadarAtTheStation(opened(tabs, WSIRadarActivity.class));
    }

    /** In a host that takes no radar callbacks the map still plays, and a recreated view releases the old map. */
    @Test
    public void mapFragmentPlaysInAnyHostAndReleasesTheMapOfADestroyedView() {
        WSIMapFragment map = new WSIMapFragment();
        FragmentManager fragments = Screens.host(map).getSupportFragmentManager();
        map.playRadar();
        assertTrue(map.isPlaying());
        WSIMapView first = (WSIMapView) map.getView();
        // Detaching and then reattaching destroys and recreates the fragment's view, after which
        // the first map view must have no delegate left.
        fragments.beginTransaction().detach(map).commitNow();
        fragments.beginTransaction().attach(map).commitNow();
        assertNull(first.getDelegate());
    }

    private static void assertRadarAtTheStation(Activity radar) {
        waitUntil("the radar screen", () -> shows(root(radar), "Radar"));
        // An absent extra would read as the default 0 and fail the 1e-9 comparison.
        assertEquals(26.64, radar.getIntent().getDoubleExtra(WSIRadarActivity.LAT, 0), 1e-9);
        assertEquals(-81.87, radar.getIntent().getDoubleExtra(WSIRadarActivity.LON, 0), 1e-9);
    }

    private static View list(View row) {
        // Climbs parents until it reaches a RecyclerView, so the row passed in must sit inside
        // one.
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
