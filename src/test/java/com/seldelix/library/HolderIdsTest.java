/*
 * Checks under Robolectric, with SDK 35 and a plain Application, that the int ids kept in ViewIds,
 * DrawableResourceIds and gatewayimpl.ResourceIds resolve in the app's resources to an id entry
 * named allow, a decodable launcher image and a string reading Share.
 */
package com.seldelix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric ids that the holders keep name the resources that aapt gave those numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class HolderIdsTest {

  @Test
  public void holderIdsNameTheirResources() {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    assertEquals("id/allow", res.getResourceTypeName(ViewIds.allow) + "/" + res.getResourceEntryName(ViewIds.allow));
    // A null bitmap here would mean the id names no image that BitmapFactory can decode.
    assertNotNull(BitmapFactory.decodeResource(res, DrawableResourceIds.ic_launcher));
    assertEquals("Share", res.getString(com.seldelix.gatewayimpl.ResourceIds.text_share));
  }
}
