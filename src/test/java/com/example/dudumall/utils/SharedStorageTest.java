package com.example.dudumall.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedStorageTest {

    @Test
    public void savedTokenIsReadBackPerFileAndEmptyWhenUnset() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", SharedStorage.sharedRead(context, "tokens"));
        SharedStorage.sharedSave("abc", context, "tokens");
        assertEquals("abc", SharedStorage.sharedRead(context, "tokens"));
        assertEquals("", SharedStorage.sharedRead(context, "username"));
    }
}
