/*
 * Holds how a form link is presented (bottom sheet, context menu or popup), which icon it carries
 * and its ordered entries. A caller obtains one of two nested deserializers from the getters
 * below, one for JSON and one for protobuf, and runs it once on a fresh Link. Each deserializer
 * writes straight into the outer object's private fields and builds each LinkItem through that
 * item's own deserializer. The UI then reads the filled object through the getters.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions.links;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicformsprotobuf.FormsDynamicLink;

import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Link object managing a series of LinkItem objects
 */
public class Link implements JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicLink.Link> {

    /**
     * Display modes stored in showAsAction; both deserializers map every unmatched input to the
     * bottom sheet value.
     */
    public static final int SHOW_AS_ACTION_BOTTOM_SHEET = 4;
    public static final int SHOW_AS_ACTION_CONTEXT_MENU = 3;
    public static final int SHOW_AS_ACTION_POPUP_MENU = 5;
    private static final int DEFAULT_SHOW_AS_ACTION = SHOW_AS_ACTION_BOTTOM_SHEET;

    /**
     * Icon kinds stored in linkIconType; the deserializers pair info and question with a drawable
     * resource.
     */
    public static final String ICON_NONE = "none";
    public static final String ICON_INFO = "info";
    public static final String ICON_QUESTION = "question";

    private int showAsAction;
    private String linkIconType;
    /**
     * Drawable resource id; it stays 0 unless the icon type is info or question, and 0 means no
     * icon.
     */
    private int linkIconRes;
    /**
     * Ordered by LinkItem.compareTo, which compares only the item order. Two items with the same
     * order count as the same element, so add keeps the first one: two JSON items both with
     * itemOrder 0 leave a single entry.
     */
    private final TreeSet<LinkItem> linkItems = new TreeSet<>();

    /**
     * @return how the link's item should be shown by the UI
     */
    public int getShowAsAction() {
        return showAsAction;
    }

    /**
     * @return the kind of icon attached to the link
     */
    public String getLinkIconType(){
        return linkIconType;
    }

    /**
     * @param context the current context
     * @return the drawable icon corresponding to the current Link icon type
     */
    @Nullable
    public Drawable getLinkIcon(@NonNull final Context context){
        // A type of none or an unknown type leaves the id at 0 on a fresh Link, so the method
        // returns null instead of asking for resource 0.
        return (linkIconRes != 0) ? ContextCompat.getDrawable(context, linkIconRes) : null;
    }

    /**
     * @return The set of items held by this Link
     */
    @NonNull
    public TreeSet<LinkItem> getLinkItems(){
        return this.linkItems;
    }

    /**
     * @param position 0-index position of the desired LinkItem inside the TreeSet
     * @return the LinkItem found at the given position
     */
    @Nullable
    public LinkItem getItemAtPosition(int position) {
        // Walks the sorted set, since TreeSet has no index access. With three items, position 1
        // skips one item and returns the second. Position 5 exhausts the iterator and returns
        // null. A negative position skips the loop and returns the first item.
        Iterator<LinkItem> linkItemIterator = this.linkItems.iterator();
        for (int i = 0; i < position; i++) {
            if (linkItemIterator.hasNext())
                linkItemIterator.next();
        }
        return linkItemIterator.hasNext() ? linkItemIterator.next() : null;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        // Each call returns a new deserializer bound to this Link, so parsing fills this instance
        // in place.
        return new LinkJsonDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicLink.Link> getProtoDeserializer() {
        return new LinkProtoDeserializer(this);
    }

    /**
     * Specific JSON deserializer for the Link object.
     */
    private static class LinkJsonDeserializer implements JSONDeserializer {

        /**
         * Keys read from the link JSON object.
         */
        private static final String jsIcon = "linkIcon";
        private static final String jsShowAsAction = "showAsAction";
        private static final String jsLinkItems = "linkItems";

        /**
         * Accepted showAsAction values; anything else, including a missing key, falls to the
         * bottom sheet.
         */
        private static final String SHOW_AS_ACTION_BOTTOM_SHEET_STRING = "bottomSheet";
        private static final String SHOW_AS_ACTION_CONTEXT_MENU_STRING = "contextMenu";
        private static final String SHOW_AS_ACTION_POPUP_STRING = "popup";

        @Deprecated
        private static final String jsText = "linkText";

        private final Link link;

        public LinkJsonDeserializer(Link linkObject){
            this.link = linkObject;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonObject) {

            try {

                // A missing key yields "", which reaches the default branch, as does an unknown
                // value such as "menu".
                String showAsActionString = jsonObject.optString(jsShowAsAction, "");
                switch (showAsActionString){
                    case SHOW_AS_ACTION_CONTEXT_MENU_STRING:
                        link.showAsAction = SHOW_AS_ACTION_CONTEXT_MENU;
                        break;
                    case SHOW_AS_ACTION_POPUP_STRING:
                        link.showAsAction = SHOW_AS_ACTION_POPUP_MENU;
                        break;
                    case SHOW_AS_ACTION_BOTTOM_SHEET_STRING:
                    default:
                        link.showAsAction = SHOW_AS_ACTION_BOTTOM_SHEET;
                }

                // A missing key gives "none". An unknown value is kept as the type but sets no
                // resource, so getLinkIcon returns null.
                link.linkIconType = jsonObject.optString(jsIcon, ICON_NONE);
                switch(link.linkIconType){
                    case ICON_INFO:
                        link.linkIconRes = R.drawable.icon_info_2;
                        break;
                    case ICON_QUESTION:
                        link.linkIconRes = R.drawable.icon_ask_question;
                        break;
                }

                // if there is a linkItems array in the generic "link" JSONObject, delegate
                // to the appropriate deserializer
                if (jsonObject.has(jsLinkItems)){
                    // Throws if the value is not an array; the catch below then returns false,
                    // keeping any fields already set.
                    JSONArray jsonItems = jsonObject.getJSONArray(jsLinkItems);
                    for (int i = 0; i < jsonItems.length(); ++i) {
                        LinkItem linkItem = new LinkItem();
                        // An item whose own parse fails, for example one without itemTitle, is
                        // skipped while the rest are still read.
                        if (linkItem.getJsonDeserializer().deserializeFromJson(jsonItems.getJSONObject(i)))
                            link.linkItems.add(linkItem);
                    }
                }
                // compatibility with old link structure available: use it to
                // deserialize a link item
                else if (jsonObject.has(jsText)){
                    // The legacy linkText key is read only when linkItems is absent. The item
                    // keeps the defaults of a new LinkItem: order 0, null UUID and behavior 0,
                    // which is BEHAVIOR_FULL_SCREEN.
                    LinkItem linkItem = new LinkItem();
                    linkItem.setLinkItemText(jsonObject.getString(jsText));
                    linkItem.setLinkItemTitle(null);
                    link.linkItems.add(linkItem);
                }
                // Reached even when neither key exists, leaving the Link with no items.
                return true;

            } catch (Exception e) {
                // Any parse error is printed and logged, and false is returned with the Link
                // partly filled.
                e.printStackTrace();
                Logger.Log(e);
                return false;
            }
        }
    }

    /**
     * Specific protobuf deserializer for the Link object.
     */
    private static class LinkProtoDeserializer implements ProtoDeserializer<FormsDynamicLink.Link>{

        private final Link link;

        public LinkProtoDeserializer(Link link){
            this.link = link;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicLink.Link protoObject) {

            // setup action
            switch(protoObject.getAction()){
                // Unrecognized proto enum values take the default branch, giving the bottom sheet
                // as in the JSON path.
                case ShowAsActionContextMenu:
                    this.link.showAsAction = SHOW_AS_ACTION_CONTEXT_MENU;
                    break;
                case ShowAsActionPopup:
                    this.link.showAsAction = SHOW_AS_ACTION_POPUP_MENU;
                    break;
                case ShowAsActionBottomSheet:
                default:
                    this.link.showAsAction = SHOW_AS_ACTION_BOTTOM_SHEET;
                    break;
            }
            // setup icon
            switch (protoObject.getLinkIcon()){
                // Sets the type string from the Link constants, so both paths give getLinkIconType
                // the same values.
                case IconInfo:
                    this.link.linkIconType = Link.ICON_INFO;
                    this.link.linkIconRes = R.drawable.icon_info_2;
                    break;
                case IconQuestion:
                    this.link.linkIconType = Link.ICON_QUESTION;
                    this.link.linkIconRes = R.drawable.icon_ask_question;
                    break;
                case IconNone:
                default:
                    this.link.linkIconType = Link.ICON_NONE;
                    break;
            }

            // Items are built in list order but stored by their order value; an empty list leaves
            // the set empty.
            for (FormsDynamicLink.LinkItem protoLinkItem : protoObject.getLinkItemsList() ) {
                LinkItem linkItem = new LinkItem();
                if (linkItem.getProtoDeserializer().deserializeFromProto(protoLinkItem))
                    this.link.linkItems.add(linkItem);
            }

            // Returns true in every case, unlike the JSON path, since nothing here is caught.
            return true;

        }

    }

}
