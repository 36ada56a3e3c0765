/*
 * Hosts a pager with four pages for one car: features, permits, devices and documents. The car set
 * with setAssignedCar, or put back from memory data, is passed to each page when the adapter
 * creates it. A tab layout from outside may be bound before or after the view exists; whichever of
 * bindTabLayout and onCreateView runs second connects it to the pager. The documents page is
 * remembered so that invalidateDocuments can make it reload.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class ZCarfleetInfoCarFragment extends HRFragment
{
    /**
     * The car handed to every page; pages keep the reference they were given when created.
     */
    private IHRCarfleetUI carFleet;

    private ViewPager pager;
    private TabLayout tabLayout;
    private ZCarfleetInfoCarDocumentFragment carfleetInfoCarDocumentFragment;

    /**
     * Stores the tab layout and connects it at once if the pager already exists; otherwise
     * onCreateView connects it later.
     */
    public void bindTabLayout(TabLayout tabLayout)
    {
        this.tabLayout = tabLayout;
        if(pager != null)
            tabLayout.setupWithViewPager(pager);
    }

    private static final String CAR_FLEET_INFO_CAR = "car_fleet_info_car";

    public static ZCarfleetInfoCarFragment newInstance()
    {
        Bundle args = new Bundle();
        ZCarfleetInfoCarFragment fragment = new ZCarfleetInfoCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.hcf_fragment_car_info, container, false);

        pager = view.findViewById(R.id.pager);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pager.setAdapter(new CarPagerAdapter(getChildFragmentManager()));

        if(tabLayout != null)
        {
            tabLayout.setupWithViewPager(pager);
        }

        return view;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outState)
    {
        super.onSaveMemoryData(outState);

        outState.put(CAR_FLEET_INFO_CAR, carFleet);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState)
    {
        super.onRestoreMemoryData(savedInstanceState);

        carFleet = (IHRCarfleetUI) savedInstanceState.get(CAR_FLEET_INFO_CAR);
    }

    /**
     * Must be called before the pager creates its pages; later calls do not reach pages that
     * already exist.
     */
    public void setAssignedCar(IHRCarfleetUI car)
    {
        this.carFleet = car;
    }

    /**
     * Does nothing until the documents page has been created or picked up by instantiateItem.
     */
    public void invalidateDocuments()
    {
        if(carfleetInfoCarDocumentFragment != null)
            carfleetInfoCarDocumentFragment.invalidateDocuments();
    }

    private class CarPagerAdapter extends FragmentPagerAdapter
    {
        CarPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Four pages, matching positions 0 to 3 in getItem and getPageTitle.
            return 4;
        }

        @Override
        public Fragment getItem(int position)
        {
            switch(position)
            {
                case 1:
                    // Unlike the other pages, permits receives only the car's fleet ident, so
                    // carFleet must not be null here.
                    ZCarfleetInfoCarPermitsFragment permitsFragment = ZCarfleetInfoCarPermitsFragment.newInstance();
                    permitsFragment.setCarFleetIdent(ZCarfleetInfoCarFragment.this.carFleet.getCarFleetIdent());
                    return permitsFragment;
                case 2:
                    ZCarfleetInfoCarDevicesFragment devicesFragment = ZCarfleetInfoCarDevicesFragment.newInstance();
                    devicesFragment.setCar(ZCarfleetInfoCarFragment.this.carFleet);
                    return devicesFragment;
                case 3:
                    // The reference is kept so invalidateDocuments can reach the page; a restored
                    // page is picked up in instantiateItem.
                    carfleetInfoCarDocumentFragment = ZCarfleetInfoCarDocumentFragment.newInstance();
                    carfleetInfoCarDocumentFragment.setCar(carFleet);
                    return carfleetInfoCarDocumentFragment;
                // Position 0, and any position outside 1 to 3, gives the features page.
                default:
                    ZCarfleetInfoCarFeaturesFragment featuresFragment = ZCarfleetInfoCarFeaturesFragment.newInstance();
                    featuresFragment.setCar(ZCarfleetInfoCarFragment.this.carFleet);
                    return featuresFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The parent may return a fragment the manager already holds instead of calling
            // getItem. For example, after the fragment is recreated, position 3 comes back without
            // getItem running, and the cast below keeps the field pointing at the live documents
            // page.
            Object item = super.instantiateItem(container, position);
            if(position == 3)
                carfleetInfoCarDocumentFragment = (ZCarfleetInfoCarDocumentFragment) item;
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            switch(position)
            {
                case 0:
                    return getString(R.string.car_features);

                case 1:
                    return getString(R.string.car_permits);

                case 2:
                    return getString(R.string.car_devices);

                case 3:
                    return getString(R.string.car_documents);

                // Any position outside 0 to 3 has no title.
                default:
                    return null;
            }
        }
    }
}
