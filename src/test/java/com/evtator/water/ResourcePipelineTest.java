/*
 * Checks that hand-written R constants from other packages match the resource table the build
 * compiled, by resolving them through the app's Resources. One id is looked up by its name, one
 * integer by its value, and a drawable constant is compared with the appcompat library's own
 * constant. A last assertion checks that ByteArrayUtils.concat joins a one-byte array and two
 * loose bytes into three bytes.
 */
package com.evtator.water;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import app.util.ByteArrayUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The compiled resource table keeps the numbers that the hand-kept R classes give. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void handKeptIdsResolveToTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("srl_classics_title", res.getResourceEntryName(com.alderio.common.R.id.srl_classics_title));
        assertEquals(220, res.getInteger(com.alderio.common.R.integer.abc_config_activityDefaultDur));
        assertEquals(androidx.appcompat.R.drawable.abc_ab_share_pack_mtrl_alpha,
                com.evtator.max.R.drawable.abc_ab_share_pack_mtrl_alpha);
        assertEquals(3, ByteArrayUtils.concat(new byte[] {1}, (byte) 2, (byte) 3).length);
    }
}
