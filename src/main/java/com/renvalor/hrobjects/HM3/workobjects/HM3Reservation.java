/*
 * Combines one menu row with the dishes offered for it into a reservation whose state is each
 * dish's quantity. The read methods derive views from that list: distinct types, the dishes of one
 * type, reserved dishes, counts, totals and a JSON payload. The menu's canteen supplies the
 * permission flags. When the canteen forbids several dishes of the same type, an already reserved
 * type can be filtered out on request.
 */
package com.renvalor.hrobjects.HM3.workobjects;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HM3.IHM3Canteen;
import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hrinterfaces.HM3.IHM3Menu;
import com.renvalor.hrinterfaces.HM3.IHM3Reservation;
import com.renvalor.hrinterfaces.HM3.IHM3Type;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Dish;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HM3Reservation implements IHM3Reservation
{
    HM3Menu menu;
    List<HM3Dish> dishes;

    /**
     * Starts with an empty, mutable dish list.
     */
    protected HM3Reservation(HM3Menu menu)
    {
        this.menu = menu;
        this.dishes = new ArrayList<>();
    }

    /**
     * The list is kept by reference, so later quantity changes and resets act on the same dish
     * objects the caller holds.
     */
    protected HM3Reservation(HM3Menu menu, List<HM3Dish> dishes)
    {
        this.menu = menu;
        this.dishes = dishes;
    }


    @Override
    public IHRDateTime getDateTime()
    {
        // Builds the date-time by applying the menu time to the menu date; getComparator orders
        // reservations by this value.
        return menu.getMenuTime().getDateTime(menu.getMenuDate());
    }

    @Override
    public IHM3Canteen getCanteen()
    {
        return menu.getCanteenDao();
    }

    @Override
    public IHM3Menu getMenu()
    {
        return menu;
    }


    public List<HM3Type> getTypes(boolean filterUsingMultiPermitFlag)
    {
        // The HashSet removes repeated types across dishes using HM3Type's equality; the result is
        // then sorted by type id.
        HashSet<HM3Type> resultSet = new HashSet<>();

        for (HM3Dish dish : dishes)
        {
            HM3Type type = dish.getTypeDao();

            if (!filterUsingMultiPermitFlag || canAddType(type))
                resultSet.add(type);
        }

        List<HM3Type> resultAr = new ArrayList<>(resultSet);
        Collections.sort(resultAr, HM3Type.getComparator());
        return resultAr;
    }


    /**
     * A type may be added unless the canteen forbids multiple dishes and some reserved dish of
     * that type has a quantity above zero. Example: with multi-dish off and a dish of type A at
     * quantity 1, type A is blocked; at quantity 0 it is allowed.
     */
    private boolean canAddType(IHM3Type type)
    {
        boolean canAdd = true;

        if (!menu.getCanteenDao().getAllowMultiDish())
        {
            for (HM3Dish reservedDish : this.getReservedDishes())
            {
                if (reservedDish.getType().equals(type) && reservedDish.getQuantity() > 0)
                {
                    canAdd = false;
                    break;
                }
            }
        }

        return canAdd;
    }


    /*
        Restituisce i piatti disponibili del tipo filtrato di una prenotazione.
        Se richiesto, se il tipo non è aggiungibile restituisce una lista vuota.
    * */
    public List<HM3Dish> getDishes(IHM3Type filterOnType, boolean filterUsingMultiPermitFlag)
    {
        List<HM3Dish> result = new ArrayList<>();

        if (!filterUsingMultiPermitFlag || canAddType(filterOnType))
        {
            for (HM3Dish dish : dishes)
            {
                // Dishes with no type never match any filter.
                if (dish.getTypeDao() != null && dish.getTypeDao().equals(filterOnType))
                    result.add(dish);
            }
        }

        Collections.sort(result, HM3Dish.getComparator());
        return result;
    }


    public List<HM3Dish> getAllDishes()
    {
        // Sorting a copy leaves the internal dish order unchanged.
        List<HM3Dish> result = new ArrayList<>(dishes);

        Collections.sort(result, HM3Dish.getComparator());
        return result;
    }


    @Override
    public List<HM3Dish> getReservedDishes()
    {
        List<HM3Dish> result = new ArrayList<>();

        for (HM3Dish dish : dishes)
        {
            if (dish.getQuantity() > 0)
                result.add(dish);
        }

        Collections.sort(result, HM3Dish.getComparator());
        return result;
    }

    @Override
    public String getDishesSummary(Context ctx)
    {
        // Only dishes with a quantity above zero contribute, in HM3Dish comparator order.
        List<String> summarizeAr = new ArrayList<>();

        List<HM3Dish> dishes = getReservedDishes();
        for (HM3Dish dish : dishes)
        {
            summarizeAr.add(dish.getDishWithQuantity(ctx));
        }

        return StringUtilities.join(", ", summarizeAr);
    }

    @Override
    public boolean isConsumed()
    {
        return menu.getIsConsumed();
    }


    public JSONObjectExt getReservationParameter() throws JSONException
    {
        // Builds {"dishList":[{"dishCode":id,"dishQty":n},…]} from the dishes with a quantity
        // above zero only; a reservation with nothing reserved yields an empty array.
        JSONArray reservations = new JSONArray();
        for (HM3Dish dish : dishes)
        {
            if (dish.getQuantity() > 0)
            {
                JSONObjectExt reservation = new JSONObjectExt();
                reservation.put("dishCode", dish.getDishId());
                reservation.put("dishQty", dish.getQuantity());
                reservations.put(reservation);
            }
        }

        JSONObjectExt result = new JSONObjectExt();
        result.put("dishList", reservations);

        return result;
    }


    @Override
    public boolean hasAmount()
    {
        return menu.getCanteenDao().hasAmount();
    }

    @Override
    public String getFormattedTotalAmount(Context ctx)
    {
        return menu.getCanteenDao().getCurrency().getFormattedValueWithSymbolOrId(ctx, getTotalAmount());
    }

    public double getTotalAmount()
    {
        // Sums price times quantity over all dishes; for example, price 3.5 at quantity 2 plus
        // price 1 at quantity 0 gives 7.0.
        double result = 0;

        for (IHM3Dish dish : dishes)
        {
            result += (((HM3Dish) dish).getPrice() * ((HM3Dish) dish).getQuantity());
        }

        return result;
    }


    @Override
    public int getDishesCount()
    {
        // Total units over all dishes; for example, quantities 2, 0 and 1 give 3.
        int result = 0;

        for (IHM3Dish dish : dishes)
        {
            result += ((HM3Dish) dish).getQuantity();
        }

        return result;
    }

    @Override
    public boolean mayDelete()
    {
        // Deletion needs both an unconsumed reservation and the canteen's delete permission.
        return !this.isConsumed() && menu.getCanteenDao().canDeleteReservations();
    }


    @Override
    public boolean mayChange()
    {
        // && binds tighter than ||, so this covers two cases: unconsumed with the change
        // permission, or consumed with the permission to change consumed reservations.
        return !this.isConsumed() && menu.getCanteenDao().canChangeReservations() ||
                this.isConsumed() && menu.getCanteenDao().canChangeReservationsConsumed();
    }

    public void resetDishesCount()
    {
        // Sets every quantity to zero on the shared dish objects, after which
        // getReservationParameter yields an empty dishList.
        for (IHM3Dish dish : dishes)
        {
            ((HM3Dish) dish).setQuantity(0);
        }
    }


    public boolean canReset()
    {
        // Reset is offered only when at least one unit is reserved and more than one dish is on
        // offer; with a single dish it returns false even if that dish is reserved.
        return this.getDishesCount() > 0 && dishes.size() > 1;
    }

    // metodi statici

    public static Comparator<IHM3Reservation> getComparator()
    {
        return new Comparator<IHM3Reservation>()
        {
            @Override
            public int compare(IHM3Reservation item1, IHM3Reservation item2)
            {
                // Sorts ascending by the compareTo of the values from getDateTime;
                // HM3Lister.listReservations uses this order.
                return item1.getDateTime().compareTo(item2.getDateTime());
            }
        };
    }


    @Override
    public Drawable getQRCodeImage(Context context) {
        return null;
    }
}
