/*
 * Inflates each listed view binding class by reflection and checks that its root and every public
 * instance field are non-null, recursing into fields that are bindings themselves. A class with
 * inflate(LayoutInflater) is inflated on its own; when that method is missing, the class is
 * handled as a merge layout and inflated into a new FrameLayout, which must then be its root. The
 * inflater comes from a ContextThemeWrapper with AppTheme, so theme attributes the layouts refer
 * to resolve.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.velrivel.android.consumer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The bindings no screen uses yet: each inflates its layout through its own inflate and binds every field. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    /**
     * The classes are named one by one; a binding left out of this list is never inflated here.
     */
    private static final List<Class<? extends ViewBinding>> BINDINGS = Arrays.asList(
            ActivityForgotPasswordBinding.class,
            ActivityProductImagesBinding.class, ChatOutgoingLayoutBinding.class,
            ContentAddToOrderBinding.class, ContentChatScreenBinding.class, ContentCheckInBinding.class,
            ContentCircularBinding.class, ContentCircularShowcaseBinding.class,
            ContentFavoritesBinding.class, ContentOrderItemsBinding.class,
            ContentPaymentMethodsBinding.class, ContentRecipeDetailBinding.class,
            CustomBarcodeScannerBinding.class, CustomTabBinding.class,
            FragmentCheckoutInformationBinding.class, FragmentCheckoutPaymentBinding.class,
            FragmentCircularBinding.class, FragmentCircularPdfBinding.class,
            FragmentVisionScannerBinding.class, HorizontalDepartmentsListItemBinding.class,
            IntentButtonBinding.class, MoreItemBinding.class, OrderGridItemReorderBinding.class,
            OrderGridItemReorderItem1Binding.class, OrderGridItemReorderSwipeBinding.class,
            OrderListItemBinding.class, ProductGridItemBinding.class, TopScannerBinding.class,
            WarningsTextBinding.class);

    @Test
    public void everyBindingInflatesAndBindsAllItsFields() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Class<? extends ViewBinding> type : BINDINGS) {
            ViewBinding binding;
            try {
                // invoke with a null target calls the static inflate; an exception inside it
                // arrives wrapped in InvocationTargetException and fails the test with the
                // layout's error as cause.
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (NoSuchMethodException mergeLayout) {
                // a <merge> layout is inflated into the parent it is given, which becomes the root
                FrameLayout parent = new FrameLayout(context);
                Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                binding = (ViewBinding) inflate.invoke(null, inflater, parent);
                // The simple class name is the failure message, so a failing run names the binding
                // that broke.
                assertSame(type.getSimpleName(), parent, binding.getRoot());
            }
            assertAllBound(type.getSimpleName(), binding);
        }
    }

    /**
     * getFields returns public fields, inherited ones included, and static ones are skipped; each
     * remaining field must be non-null and either a View or a nested binding checked the same way
     * under a dotted name such as Outer.inner.field.
     */
    private static void assertAllBound(String name, ViewBinding binding) throws IllegalAccessException {
        assertNotNull(name + ".getRoot()", binding.getRoot());
        for (Field field : binding.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            Object value = field.get(binding);
            assertNotNull(name + "." + field.getName(), value);
            if (value instanceof ViewBinding) {
                assertAllBound(name + "." + field.getName(), (ViewBinding) value);
            } else {
                assertTrue(name + "." + field.getName() + " is a view of the layout", value instanceof View);
            }
        }
    }
}
