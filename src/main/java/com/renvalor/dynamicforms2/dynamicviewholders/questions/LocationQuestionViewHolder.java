/*
 * Binds a location question: it shows a title, an action button and an address field, and keeps
 * the geopoint answer and its address text in step. The button either asks GeoLocationManager for
 * the current position or opens a map activity whose class name comes from a theme attribute. Both
 * paths write a geopoint into the answer and call rebindNodeState. bindNodeStateAnswer then shows
 * the address, or, when only the point is known, resolves its address asynchronously. The
 * resolvingAddress flag is shared by these paths so that a rebind does not start a second lookup
 * while one is pending.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commoninterfaces.location.IGeocoder;
import com.renvalor.commonobjects.location.AddressUtilities;
import com.renvalor.commonobjects.location.AddressesInfoResolver;
import com.renvalor.commonobjects.location.GeoLocationManager;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.GeopointQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicLocationQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.zcontrolslib.location.RenvalorGeocoder;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LocationQuestionViewHolder
        extends BaseSingleQuestionViewHolder<DynamicLocationQuestion, GeopointQuestionAnswer>
        implements GeoLocationManager.OnGeoLocationResolvedListener,
                   IActivityResultListener
{
    /**
     * Request code under which this holder registers for, and recognises, the map activity's
     * result.
     */
    private final static int OPEN_MAP_REQUEST_CODE = 2871;

    /**
     * Resolved once in the constructor from the theme's dynamicFormsMapsActivityClassName; it
     * stays null when no class by that name can be loaded.
     */
    private Class<?> mapActivityClass;
    private final TextView titleView;
    private final Button actionButton;
    private final TextInputLayout addressLayout;
    private final EditText addressText;
    private final ImageView acquiredPositionIcon;
    private final TextView acquiredPositionText;
    /**
     * True while a position or address lookup started here is pending. It is set when a lookup
     * starts and cleared by every success and error callback.
     */
    private boolean resolvingAddress = false;

    private final GeoLocationManager geoLocationManager;
    private final IStartActivityDelegate startActivityDelegate;

    protected LocationQuestionViewHolder(View itemView)
    {
        super(itemView);

        titleView = itemView.findViewById( R.id.question_title );
        actionButton = itemView.findViewById( R.id.action_button );
        addressLayout = itemView.findViewById( R.id.address_layout );
        addressText = itemView.findViewById( R.id.address_text );
        acquiredPositionIcon = itemView.findViewById(R.id.acquired_position_icon);
        acquiredPositionText = itemView.findViewById(R.id.acquired_position_text);

        TypedValue classNameValue = new TypedValue();
        // The attribute is read with resolveRefs set to true, so a reference to a string resource
        // is followed through to the class name itself.
        this.getContext().getTheme().resolveAttribute(R.attr.dynamicFormsMapsActivityClassName, classNameValue, true);
        try {
            this.mapActivityClass = Class.forName(classNameValue.string.toString());
        } catch (ClassNotFoundException e){
            e.printStackTrace();
        }

        IGeocoder geocoder = RenvalorGeocoder.get(getContext());
        geoLocationManager = new GeoLocationManager();
        geoLocationManager.initialize(getContext(), geocoder, null);
        // Registers this holder so that position results arrive in onGeoLocationResolved or
        // onGeoLocationNotResolved.
        geoLocationManager.setListener(this);

        // Delegate taken from the hosting activity; it launches the map and routes the result back
        // to onActivityResult.
        startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(getContext(), getClass());
    }

    @Override
    protected void bindQuestion(final DynamicLocationQuestion question)
    {
        titleView.setText( question.getQuestionTitle() );
        actionButton.setText( question.isLockedOnCurrentLocation() ? R.string.detect_position : R.string.open_map );

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked questions only take the device position: updates are requested, the flag
                // is set, and the result returns through onGeoLocationResolved. Other questions
                // open an editable map instead.
                if (question.isLockedOnCurrentLocation())
                {
                    if(geoLocationManager != null){
                        geoLocationManager.requestUpdates(true);
                        resolvingAddress = true;
                    }
                }
                else
                {
                    openMap(true);
                }
            }
        });
        addressLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end icon always opens the map, read-only for locked questions so the
                // detected point can be seen but not moved.
                openMap(!question.isLockedOnCurrentLocation());
            }
        });
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode node, final GeopointQuestionAnswer answer)
    {
        // There are three cases: no answer yet, a point without address text, or a point with its
        // text.
        if ( answer.isDefault() )
        {
            addressText.setText( null );
            acquiredPositionIcon.setVisibility(View.GONE);
            acquiredPositionText.setVisibility(View.GONE);

            // An unlocked question with no answer starts locating right away; a locked one waits
            // for the button.
            if (!getQuestion().isLockedOnCurrentLocation() && geoLocationManager!= null){
                geoLocationManager.requestUpdates(true);
                resolvingAddress = true;
            }
        }
        else if ( StringUtilities.isEmpty( answer.getDescription() ) )
        {
            // The flag keeps a rebind from starting a second reverse lookup while one is still
            // running.
            if ( !resolvingAddress )
            {
                AddressesInfoResolver resolver = AddressesInfoResolver.getDefaultResolver(getContext());
                resolver.setListener(new AddressesInfoResolver.OnAddressResolvedListener()
                {
                    @Override
                    public void onAddressResolved(Address address)
                    {
                        answer.setAnswerDescription( AddressUtilities.getAddressDescription( address ) );
                        resolvingAddress = false;
                        // With the description now set, this rebind takes the last branch and
                        // shows the address.
                        rebindNodeState();
                    }

                    @Override
                    public void onAddressResolutionError()
                    {
                        // On error the field keeps its previous text and nothing is retried here.
                        // The next bind that still finds no description starts a new lookup.
                        resolvingAddress = false;
                    }
                } );
                resolver.resolveAddressesAsync( answer.getValue() );
                resolvingAddress = true;
            }
        }
        else
        {
            addressText.setText( (CharSequence) answer.getDescription() );
            acquiredPositionIcon.setVisibility(View.VISIBLE);
            acquiredPositionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Arrays.asList( new View[]
        {
                titleView,
                actionButton,
                addressLayout,
                acquiredPositionIcon
        } );
    }

    @Override
    public List<? extends TextInputLayout> getViewTargetsForInputLayoutAttributes()
    {
        return Collections.singletonList( addressLayout );
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node)
    {
        // Both ways of changing the location follow the node's enabled state.
        actionButton.setEnabled(node.getNodeState().isEnabled());
        addressLayout.setEnabled(node.getNodeState().isEnabled());
    }

    public static LocationQuestionViewHolder createViewHolder(Context context, ViewGroup parent){
        View root = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_location, parent, false);
        return new LocationQuestionViewHolder(root);
    }

    @Override
    public void onGeoLocationResolved(IGeoPoint geoPoint, Address address)
    {
        getAnswer().setValue(geoPoint);
        getAnswer().setAnswerDescription(AddressUtilities.getAddressDescription(address));

        if (geoLocationManager != null){
            // Location updates are switched off once a fix is stored, matching the
            // requestUpdates(true) calls that started them.
            geoLocationManager.requestUpdates(false);
        }
        resolvingAddress = false;
        // The rebind shows the address, or, if its description came back empty, starts a reverse
        // lookup.
        rebindNodeState();
    }

    @Override
    public void onGeoLocationNotResolved()
    {
        resolvingAddress = false;
        // Only the flag is reset; the answer keeps its previous value.
        Toast.makeText(getContext(), R.string.error_detecting_location, Toast.LENGTH_SHORT).show();
    }

    private void openMap(boolean editable){
        Intent openMapIntent = new Intent(getContext(), mapActivityClass);
        // Extras passed to the map: whether the point may be moved, the current point, the
        // question title and a zoom level of 18.
        openMapIntent.putExtra("mapEditable", editable);
        openMapIntent.putExtra("geoPoint", getAnswer().getValue());
        openMapIntent.putExtra("title",  getQuestion().getQuestionTitle());
        openMapIntent.putExtra("zoomLevel", 18);

        // The listener is registered before the activity starts so the result can be routed back
        // under OPEN_MAP_REQUEST_CODE.
        startActivityDelegate.registerResultListener(OPEN_MAP_REQUEST_CODE, this);
        startActivityDelegate.proxyStartActivityForResult(OPEN_MAP_REQUEST_CODE, openMapIntent );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Unregistered on every result, whatever its codes, so the registration made by openMap
        // ends with its result.
        startActivityDelegate.unregisterResultListener(OPEN_MAP_REQUEST_CODE);

        if (resultCode == Activity.RESULT_OK && requestCode == OPEN_MAP_REQUEST_CODE)
        {
            final IGeoPoint geoPoint = data.getParcelableExtra("geoPoint");
            // A missing or zero point leaves the answer unchanged.
            if (geoPoint != null && !geoPoint.isZero()){
                getAnswer().setValue(geoPoint);
                // Clearing the description makes the rebind take the middle branch of
                // bindNodeStateAnswer, which reverse-geocodes the new point.
                getAnswer().setAnswerDescription(null);
                rebindNodeState();
            }
        }
    }
}
