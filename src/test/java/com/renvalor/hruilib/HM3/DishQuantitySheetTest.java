/*
 * These tests show HM3 dish bottom sheets in a bare AppCompatActivity and check how they come
 * back. Each test builds a dish with a menu, plus a canteen for the quantity sheet. It passes the
 * dish with setDish, shows the sheet under a tag and idles the main looper so the fragment
 * transaction commits. Two tests recreate the activity and read the dish name, and for the
 * quantity sheet the quantity, from the reshown dialog. The other two save the instance state,
 * clear MemoryBundleMap and build a new activity from that state, expecting no fragment under the
 * tag.
 */
package com.renvalor.hruilib.HM3;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Dish;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.hruilib.HM3.fragments.HM3BottomSheetDialogFragment;
import com.renvalor.hruilib.HM3.fragments.HM3DishInfoBottomSheetDialogFragment;
import com.renvalor.hruilib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The sheets that show a dish: its infos, and how many of it are booked. */
@RunWith(RobolectricTestRunner.class)
public class DishQuantitySheetTest
{
    @Test
    public void theSheetShowsItsDishAgainAfterRotation()
    {
        HM3Canteen canteen = new HM3Canteen();
        // The quantity sheet reads the canteen through the dish's menu, so this chain must be set
        // before setDish.
        canteen.setAllowMultiDish(true);
        HM3Menu menu = new HM3Menu();
        menu.setCanteenDao(canteen);
        HM3Dish dish = new HM3Dish();
        dish.setMenuDao(menu);
        dish.setDescription("Lasagne");
        // A quantity of 2 is expected to show as the text "2".
        dish.setQuantity(2);
        HM3BottomSheetDialogFragment sheet = new HM3BottomSheetDialogFragment();
        sheet.setDish(dish);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        sheet.show(controller.get().getSupportFragmentManager(), "editDish");
        // Idling commits the show transaction, so the sheet exists before the activity is
        // recreated.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one, whose fragment manager restores the
        // sheet under the same tag.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("editDish");
        // The dialog is read from the restored fragment, so these texts come from state the sheet
        // kept across recreation.
        assertEquals("Lasagne", ((TextView) shown.getDialog().findViewById(R.id.dish_name)).getText().toString());
        assertEquals("2", ((TextView) shown.getDialog().findViewById(R.id.dish_quantity)).getText().toString());
    }

    @Test
    public void theInfoSheetShowsItsDishAgainAfterRotation()
    {
        HM3Dish dish = new HM3Dish();
        // Only the info sheet tests call emptyValues before setting the menu and description.
        dish.emptyValues();
        dish.setMenuDao(new HM3Menu());
        dish.setDescription("Lasagne");
        HM3DishInfoBottomSheetDialogFragment sheet = new HM3DishInfoBottomSheetDialogFragment();
        sheet.setDish(dish);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        sheet.show(controller.get().getSupportFragmentManager(), "dishInfo");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dishInfo");
        assertEquals("Lasagne", ((TextView) shown.getDialog().findViewById(R.id.dish_name)).getText().toString());
        // No assertion follows: the click passes as long as it throws nothing with the restored
        // dish.
        shown.getDialog().findViewById(R.id.add_to_cart).performClick();
    }

    @Test
    public void theInfoSheetOpenWhenTheAppIsKilledInTheBackgroundClosesWithoutItsDish()
    {
        HM3Dish dish = new HM3Dish();
        dish.emptyValues();
        dish.setMenuDao(new HM3Menu());
        dish.setDescription("Lasagne");
        HM3DishInfoBottomSheetDialogFragment sheet = new HM3DishInfoBottomSheetDialogFragment();
        sheet.setDish(dish);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        sheet.show(controller.get().getSupportFragmentManager(), "dishInfo");
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        // The activity is paused and stopped before its state is written into the bundle, as
        // happens when it goes to the background.
        controller.pause().stop().saveInstanceState(state);
        // The process ends: the memory bundles go with it.
        MemoryBundleMap.getInstance().clear();

        // The new activity is given the saved bundle as restored state, so its fragment manager
        // tries to bring the sheet back.
        ActivityController<AppCompatActivity> again = Robolectric.buildActivity(AppCompatActivity.class).setup(state);
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the sheet removed itself once its dish could not be restored.
        assertNull(again.get().getSupportFragmentManager().findFragmentByTag("dishInfo"));
    }

    @Test
    public void theQuantitySheetOpenWhenTheAppIsKilledInTheBackgroundClosesWithoutItsDish()
    {
        HM3Menu menu = new HM3Menu();
        // Unlike the first test, the canteen keeps its default values here.
        menu.setCanteenDao(new HM3Canteen());
        HM3Dish dish = new HM3Dish();
        dish.setMenuDao(menu);
        dish.setDescription("Lasagne");
        HM3BottomSheetDialogFragment sheet = new HM3BottomSheetDialogFragment();
        sheet.setDish(dish);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        sheet.show(controller.get().getSupportFragmentManager(), "editDish");
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        // The process ends: the memory bundles go with it.
        MemoryBundleMap.getInstance().clear();

        ActivityController<AppCompatActivity> again = Robolectric.buildActivity(AppCompatActivity.class).setup(state);
        shadowOf(Looper.getMainLooper()).idle();
        // As with the info sheet, the quantity sheet must be gone once its dish cannot be
        // restored.
        assertNull(again.get().getSupportFragmentManager().findFragmentByTag("editDish"));
    }
}
