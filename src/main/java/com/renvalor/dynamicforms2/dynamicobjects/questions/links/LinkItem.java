package com.renvalor.dynamicforms2.dynamicobjects.questions.links;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicformsprotobuf.FormsDynamicLink;

import java.util.UUID;

import org.json.JSONObject;

/**
 * A single entry of a Link, pointing to a linked object.
 */
public class LinkItem implements JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicLink.LinkItem>, Comparable<LinkItem> {

    /**
     * These integer codes are what getLinkBehavior returns. 0 is also the value of an unset field,
     * so full screen is the default.
     */
    public static final int BEHAVIOR_FULL_SCREEN = 0;
    public static final int BEHAVIOR_DIALOG = 1;
    public static final String LINK_ITEM_TAG = "linkItem";

    private int linkItemOrder;
    private String linkItemTitle;
    private String linkItemText;
    private UUID linkToObject;
    private int linkBehavior;

    /**
     * POJO-ish key for this object.
     * @return this object's hash code
     */
    private int getId(){
        return this.hashCode();
    }

    public String getLinkItemTitle() {
        return linkItemTitle;
    }
    public void setLinkItemTitle(String linkItemTitle) {
        this.linkItemTitle = linkItemTitle;
    }

    public String getLinkItemText() {
        return linkItemText;
    }
    public void setLinkItemText(String linkItemText) {
        this.linkItemText = linkItemText;
    }

    /**
     *
     * @return the UUID of the Linked Object
     */
    public UUID getLinkToObject(){
        return linkToObject;
    }

    /**
     * Sets the Linked Object on the link
     * @param linkToObject the UUID of the object to link to
     */
    public void setLinkToObject(UUID linkToObject) {
        this.linkToObject = linkToObject;
    }

    /**
     * @return the internal order numerical that sorts this object inside a sorted container.
     */
    public int getLinkItemOrder() {
        return linkItemOrder;
    }
    /**
     * sets the internal order numerical of this object (useful when being part of a sorted container)
     * @param linkItemOrder the order value
     */
    public void setLinkItemOrder(int linkItemOrder) {
        this.linkItemOrder = linkItemOrder;
    }

    /**
     * Gets the Link behavior
     */
    public int getLinkBehavior() {
        return linkBehavior;
    }
    /**
     * Sets the Link behavior
     */
    public void setLinkBehavior(int linkBehavior) {
        this.linkBehavior = linkBehavior;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new LinkItemJsonDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicLink.LinkItem> getProtoDeserializer() {
        return new LinkItemProtoDeserializer(this);
    }

    /**
     * Sorts the link items by order.
     */
    public int compareTo(LinkItem that) {
        // Subtraction can overflow for orders far apart, for example Integer.MAX_VALUE minus -1,
        // which would give the wrong sign. Equal orders give 0, and a TreeSet treats such items as
        // the same element.
        return this.linkItemOrder - that.linkItemOrder;
    }

    /**
     * JSON Deserializer for the link item
     */
    private static class LinkItemJsonDeserializer implements JSONDeserializer {

        private static final String jsLinkItemTitle = "itemTitle";
        private static final String jsLinkItemText = "itemText";
        private static final String jsLinkItemObject = "linkItemObject";
        private static final String jsLinkItemOrder = "itemOrder";
        private static final String jsLinkItemBehavior = "itemBehavior";

        private static final String FULLSCREEN_BEHAVIOR_STRING = "fullScreen";
        private static final String DIALOG_BEHAVIOR_STRING = "dialog";

        private final LinkItem linkItem;

        /**
         * Constructor which also initializes the object to fill
         * @param linkItemObject a freshly instantiated object for holding the
         *                       parsed value
         */
        public LinkItemJsonDeserializer(LinkItem linkItemObject){
            this.linkItem = linkItemObject;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonObject) {

            try {

                // itemTitle is required. getString throws when it is absent, and the item is then
                // rejected.
                linkItem.linkItemTitle = jsonObject.getString(jsLinkItemTitle);
                linkItem.linkItemText = jsonObject.optString(jsLinkItemText);
                // Without linkItemObject the nil UUID is stored, so linkToObject is never null
                // after a JSON parse. A malformed string makes fromString throw, and the item is
                // rejected.
                linkItem.linkToObject = UUID.fromString(jsonObject.optString(jsLinkItemObject, "00000000-0000-0000-0000-000000000000"));
                // A missing order gives 0, which collides with any other item of order 0 inside a
                // Link's TreeSet.
                linkItem.linkItemOrder = jsonObject.optInt(jsLinkItemOrder, 0);

                String linkBehavior = jsonObject.optString(jsLinkItemBehavior, FULLSCREEN_BEHAVIOR_STRING);
                // An unknown string leaves linkBehavior unchanged, which is 0 (full screen) on a
                // fresh item.
                switch (linkBehavior){
                    case DIALOG_BEHAVIOR_STRING:
                        linkItem.linkBehavior = BEHAVIOR_DIALOG;
                        break;
                    case FULLSCREEN_BEHAVIOR_STRING:
                        linkItem.linkBehavior = BEHAVIOR_FULL_SCREEN;
                        break;
                }

                return true;

            } catch (Exception e) {
                e.printStackTrace();
                Logger.Log(e);
                return false;
            }
        }
    }

    /**
     * Protobuf deserializer for the linkItem
     */
    private static class LinkItemProtoDeserializer implements ProtoDeserializer<FormsDynamicLink.LinkItem> {

        private final LinkItem linkItem;

        /**
         * Constructor.
         */
        public LinkItemProtoDeserializer(LinkItem linkItem){
            this.linkItem = linkItem;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicLink.LinkItem protoObject) {

            linkItem.setLinkItemTitle(protoObject.getLinkTitle());
            linkItem.setLinkItemText(protoObject.getLinkText());

            // An empty value leaves linkToObject null, unlike the JSON path, which substitutes the
            // nil UUID. A non-empty malformed value makes fromString throw out of this method.
            if (!StringUtilities.isEmpty(protoObject.getLinkToObject()))
                linkItem.setLinkToObject(UUID.fromString(protoObject.getLinkToObject()));

            // Proto items missing an order also read as 0 and can be dropped as duplicates in the
            // TreeSet.
            linkItem.setLinkItemOrder(protoObject.getLinkOrder());

            switch (protoObject.getLinkBehavior()){
                case Dialog:
                    linkItem.setLinkBehavior(BEHAVIOR_DIALOG);
                    break;
                case Fullscreen:
                case UNRECOGNIZED:
                default:
                    linkItem.setLinkBehavior(BEHAVIOR_FULL_SCREEN);
                    break;
            }

            return true;
        }
    }
}
