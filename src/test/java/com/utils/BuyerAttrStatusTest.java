/*
 * Checks BuyerAttrStatus.AttStatus for four order statuses: the label it returns, and the static
 * fields it leaves set. These are m_sum as the button count, ordControl1 and ordControl2 as action
 * codes, and strBtn1 and strBtn2 as button texts.
 */
package com.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuyerAttrStatusTest {

    private final Context m_cxt = RuntimeEnvironment.getApplication();

    private void assertStatus(int status, String text, int sum, int control1, int control2) {
        assertEquals(text, BuyerAttrStatus.AttStatus(m_cxt, status));
        assertEquals(sum, BuyerAttrStatus.m_sum);
        assertEquals(control1, BuyerAttrStatus.ordControl1);
        // ordControl2 is compared only when two buttons are shown, so the 0 passed for the
        // one-button status 102 is never checked.
        if (2 == sum) {
            assertEquals(control2, BuyerAttrStatus.ordControl2);
        }
    }

    // What the buyer sees and may do for each order status.
    @Test
    public void eachStatusGivesItsTextAndActions() {
        assertStatus(0, "Unpaid", 2, BuyerAttrStatus.closeOrder, BuyerAttrStatus.payOrder);
        // The button texts are static and each AttStatus call overwrites them, so every text check
        // must come right after the status it belongs to.
        assertEquals("Close order", BuyerAttrStatus.strBtn1);
        assertEquals("Pay", BuyerAttrStatus.strBtn2);
        assertStatus(102, "Waiting for the painter to accept", 1, BuyerAttrStatus.delOrder, 0);
        assertEquals("Delete order", BuyerAttrStatus.strBtn1);
        assertStatus(103, "Waiting for delivery", 2, BuyerAttrStatus.checkOrder, BuyerAttrStatus.recOrder);
        assertStatus(104, "Not commented", 2, BuyerAttrStatus.checkOrder, BuyerAttrStatus.comOrder);
        assertEquals("Comment", BuyerAttrStatus.strBtn2);
    }
}
