/*
 * Checks the two buttons of the demo screen. One fetches a game list from the server and logs the
 * parsed entries. The other opens the map screen, whose single marker is checked through its
 * content description.
 */
package com.zalvovel.mifeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.zalvovel.mifeng.fn_demo.v.DemoActivity;
import com.zalvovel.mifeng.fn_location.v.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DemoTest extends AppTestSupport {

    @Test
    public void requestButtonParsesGamesIntoTheLog() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        demo.findViewById(R.id.btn_gosn_request).performClick();
        // The request runs in the background, so the test waits for the game_id 1003 line before
        // checking the logged total of 3.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("game_id: 1003")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("total: 3")));
    }

    @Test
    public void mapButtonOpensTheMapWithItsMarker() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        demo.findViewById(R.id.btn_location_map).performClick();
        Intent next = Shadows.shadowOf(demo).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is passed on, so the map screen gets exactly what the demo sent.
        ActivityController<LocationActivity> map = Robolectric.buildActivity(LocationActivity.class, next).setup();
        MapView mapView = map.get().findViewById(R.id.bmapView);
        assertEquals(1, mapView.getMap().markers.size());
        // The marker is drawn as the map view's first child and is described by its coordinate
        // string.
        ImageView marker = (ImageView) mapView.getChildAt(0);
        assertEquals("39.963175,116.400244", marker.getContentDescription());
    }
}
