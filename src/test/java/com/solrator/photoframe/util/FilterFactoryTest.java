/*
 * Checks FilterFactory.createFilter for every type index. Each index from 0 to 17 must map to one
 * filter class, and each call must give a new instance. No two types may share a fragment shader,
 * and none may keep the pass-through shader of the base GPUImageFilter. An index of 18 must throw
 * ArrayIndexOutOfBoundsException.
 */
package com.solrator.photoframe.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.solrator.photoframe.TestSupport;
import com.solrator.photoframe.filter.AddBlendFilter;
import com.solrator.photoframe.filter.AddBlendGroupFilter;
import com.solrator.photoframe.filter.AlphaBlendFilter;
import com.solrator.photoframe.filter.ColorBlendFilter;
import com.solrator.photoframe.filter.CrosshatchFilter;
import com.solrator.photoframe.filter.DissolveBlendFilter;
import com.solrator.photoframe.filter.DodgeBlendFilter;
import com.solrator.photoframe.filter.HardLightBlendFilter;
import com.solrator.photoframe.filter.HueBlendFilter;
import com.solrator.photoframe.filter.ImageFilter;
import com.solrator.photoframe.filter.MonochromeFilter;
import com.solrator.photoframe.filter.MultiplyBlendFilter;
import com.solrator.photoframe.filter.NormalBlendFilter;
import com.solrator.photoframe.filter.OverlayBlendFilter;
import com.solrator.photoframe.filter.SaturationBlendFilter;
import com.solrator.photoframe.filter.ScreenBlendFilter;
import com.solrator.photoframe.filter.SolidColorFilter;
import com.solrator.photoframe.filter.TcHueBlendFilter;
import com.solrator.photoframe.filter.VividLightBlendFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The effect types 0 to 17 and what lies outside them.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {
    private Context context;

    @Before
    public void setUp() {
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void eachTypeBuildsAFreshFilterOfItsClassWithAShaderOfItsOwn() throws Exception {
        // The array position is the type index, so reordering the array changes what each index is
        // expected to build. Its length, 18, also bounds the loop.
        Class<?>[] types = {AddBlendFilter.class, ColorBlendFilter.class, CrosshatchFilter.class,
                DissolveBlendFilter.class, DodgeBlendFilter.class, HardLightBlendFilter.class,
                HueBlendFilter.class, MonochromeFilter.class, MultiplyBlendFilter.class,
                NormalBlendFilter.class, OverlayBlendFilter.class, SaturationBlendFilter.class,
                ScreenBlendFilter.class, TcHueBlendFilter.class, VividLightBlendFilter.class,
                SolidColorFilter.class, AddBlendGroupFilter.class, AlphaBlendFilter.class};
        // fragmentShader is a private field of GPUImageFilter, so it is read by reflection, and
        // setAccessible is needed before get.
        Field shader = GPUImageFilter.class.getDeclaredField("fragmentShader");
        shader.setAccessible(true);
        Set<Object> shaders = new HashSet<>();
        // Seeding the set with the default shader makes add fail for any type that never replaced
        // it.
        shaders.add(GPUImageFilter.NO_FILTER_FRAGMENT_SHADER);
        for (int type = 0; type < types.length; type++) {
            ImageFilter filter = FilterFactory.createFilter(context, type);
            assertSame(types[type], filter.getClass());
            // A second call with the same type must return a different object, so two users of one
            // type never share filter state.
            assertNotSame(filter, FilterFactory.createFilter(context, type));
            // add returns false for a shader already in the set, so the message names the first
            // type that repeats one. Shaders are compared with equals, so identical shader text in
            // two classes also fails.
            assertTrue("type " + type, shaders.add(shader.get(filter)));
        }
    }

    @Test
    public void aTypeOutsideTheRangeThrows() {
        try {
            // 18 is one past the last type. A returned filter or any other exception fails the
            // test.
            FilterFactory.createFilter(context, 18);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
