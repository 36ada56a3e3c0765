/*
 * Reads canteen reservations from the local database. listReservations scans the menus in a date
 * range joined with their canteen, loads each menu's dishes and their types through listDishes,
 * and keeps only the unconsumed ones, sorted by date-time. factoryById loads a single reservation
 * through primary-key lookups. All methods report failure through the shared errorInfo, and the
 * listing methods can still return partial results, so callers must check it.
 */
package com.renvalor.hrobjects.HM3.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.HM3.IHM3Reservation;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Dish;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HM3Lister
{
    // costanti DB

    public final static String SQL01 = String.format("select %1$s, %2$s from %3$s a join %4$s b on b.canteen_id = a.canteen_id where a.menu_date between ? and ?",
            HM3Menu.getColumnsStringSTATIC("a"),
            HM3Canteen.getColumnsStringSTATIC("b"),
            HM3Menu.getTableNameSTATIC(),
            HM3Canteen.getTableNameSTATIC());

    /**
     * Same layout as SQL01: the dish columns come first and the type columns follow, filtered by a
     * single reservation-id placeholder.
     */
    public final static String SQL02 = String.format("select %1$s, %2$s from %3$s a join %4$s b on b.type_id = a.type_id where a.reservation_id = ?",
            HM3Dish.getColumnsStringSTATIC("a"),
            HM3Type.getColumnsStringSTATIC("b"),
            HM3Dish.getTableNameSTATIC(),
            HM3Type.getTableNameSTATIC());


    // funzioni

    static List<HM3Dish> listDishes(HM3Menu holder, errorInfo error_info)
    {
        // If opening fails, the list stays empty; if a later row fails, the dishes read so far are
        // returned. Callers therefore check error_info rather than the list.
        List<HM3Dish> resultAr = new ArrayList<>();

        DbIteratorContainer iterator = new DbIteratorContainer();
        iterator.setQryString(SQL02);
        iterator.getStmtIterate().setParameter(holder.getReservationId(), 0);
        iterator.getStmtIterate().open(error_info);

        if (error_info.isAllOk())
        {
            HM3Dish obj = new HM3Dish();

            while (true)
            {
                // iterateOnNew yields the next row as a new dish, or null at the end; the loop
                // stops on either null or an error.
                obj = (HM3Dish) obj.iterateOnNew(iterator, error_info);


                if (obj == null || !error_info.isAllOk()) break;

                HM3Type tag = new HM3Type();
                tag.emptyValues();
                // The type columns follow the dish columns in SQL02, so they are read starting at
                // the dish's field count.
                tag.getDbValues(iterator.getStmtIterate(), obj.getFieldCount() + 0);
                obj.setTypeDao(tag);

                // Each dish points back to the menu passed in, which becomes the reservation's
                // menu.
                obj.setMenuDao(holder);

                resultAr.add(obj);
            }
        }
        return resultAr;
    }


    public static List<IHM3Reservation> listReservations(IHRDateRange dateRange, errorInfo error_info)
    {
        List<IHM3Reservation> resultAr = new ArrayList<>();

        // apriamo l'iteratore per le prenotazioni/menu

        DbIteratorContainer iterator = new DbIteratorContainer();
        iterator.setQryString(SQL01);
        // Index 0 is the range start and index 1 the range end, matching the two placeholders in
        // SQL01.
        iterator.getStmtIterate().setParameter(dateRange.getStartDate(), 0).setParameter(dateRange.getEndDate(), 1);

        // leggichiamo i menu/prenotazione

        HM3Menu obj = new HM3Menu();
        // A failure in listDishes also ends the loop through the break below; the reservations
        // already collected are still sorted and returned.
        while (error_info.isAllOk())
        {
            obj = (HM3Menu) obj.iterateOnNew(iterator, error_info);

            if (obj == null || !error_info.isAllOk()) break;

            // per ogni iterazione aggiungiamo la mensa alla prenotazione
            HM3Canteen parentCanteen = new HM3Canteen();
            parentCanteen.emptyValues();
            parentCanteen.getDbValues(iterator.getStmtIterate(), obj.getFieldCount() + 0);
            obj.setCanteenDao(parentCanteen);

            // leggiamo i piatti
            List<HM3Dish> dishes = listDishes(obj, error_info);
            if (!error_info.isAllOk()) break;

            HM3Reservation reservation = new HM3Reservation(obj, dishes);

            // Consumed reservations are dropped, so an already consumed menu never appears in the
            // result.
            if (!reservation.isConsumed())
                resultAr.add(reservation);
        }

        // ordiniamo la lista per ora/data

        Collections.sort(resultAr, HM3Reservation.getComparator());

        // terminiamo

        return resultAr;
    }


    public static HM3Reservation factoryById(String reservationId, errorInfo error_info)
    {
        // Returns null on any error or when no menu has this reservation id. A missing canteen
        // does not stop the lookup; it only leaves the menu's canteen as null.
        boolean menuRstFound = true;
        boolean canteenFound = false;

        HM3Reservation result = null;


        HM3Menu rstMenu = new HM3Menu();
        rstMenu.setReservationId(reservationId);

        menuRstFound &= rstMenu.getByPrimaryKey(error_info);
        if (!error_info.isAllOk()) return null;

        if (menuRstFound)
        {
            HM3Canteen rstCanteen = new HM3Canteen();
            // The canteen key comes from the loaded menu, so this step must follow the menu
            // lookup.
            rstCanteen.setCanteenId(rstMenu.getCanteenId());
            canteenFound |= rstCanteen.getByPrimaryKey(error_info);
            if (!error_info.isAllOk()) return null;
            rstMenu.setCanteenDao(canteenFound ? rstCanteen : null);


            List<HM3Dish> dishes = listDishes(rstMenu, error_info);
            if (!error_info.isAllOk()) return null;

            result = menuRstFound ? new HM3Reservation(rstMenu, dishes) : null;
        }

        return result;
    }
}
