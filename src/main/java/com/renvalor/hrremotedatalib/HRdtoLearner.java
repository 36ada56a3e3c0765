/*
 * Plain learner record filled from a course-service Learner message by fromProtobuf and read back
 * through getters. The company id, subject id and the two system ids are not taken from that
 * message and are set only through their setters. No shown method sets the picture bytes.
 */
package com.renvalor.hrremotedatalib;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

public class HRdtoLearner extends WebServiceDTO
{
    private String companyId;
    /**
     * Filled from the message's Persoid field.
     */
    private long   personId;
    private String lastName;
    private String firstName;
    private String companyName;
    private String personNumber;
    private String phoneNr;
    private int    pictureId;
    private String pictureTag;
    private byte[] picture;
    private String physicalSystemId;
    private String physicalTokenId;
    private String virtualSystemId;
    private String virtualTokenId;
    private String mailAddress;
    private String cellPhoneNr;

    private String subjectId;

    public HRdtoLearner()
    { }

    public String getCompanyId() { return companyId; }

    public void setCompanyId(String company_id) { this.companyId = company_id; }

    public String getSubjectId() { return subjectId; }

    public void setSubjectId(String subject_id) { this.subjectId = subject_id; }

    public long getPersonId() {
        return personId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getCompanyName() { return companyName; }

    public String getPersonNumber() {
        return personNumber;
    }

    public String getPhoneNr() {
        return phoneNr;
    }

    public int getPictureId() { return pictureId; }
    public String getPictureTag() { return pictureTag; }
    public byte[] getPicture() { return picture; }

    public String getPhysicalSystemId() { return physicalSystemId; }

    public void setPhysicalSystemId(String physicalSystemId) { this.physicalSystemId = physicalSystemId; }

    public String getPhysicalTokenId() { return physicalTokenId; }

    public String getVirtualSystemId() { return virtualSystemId; }

    public void setVirtualSystemId(String virtualSystemId) { this.virtualSystemId = virtualSystemId; }

    public String getVirtualTokenId() { return virtualTokenId; }
    public String getMailAddress() { return mailAddress; }
    public String getCellPhoneNr() { return cellPhoneNr; }

    /**
     * Overwrites every field it maps, so a second call on the same instance replaces those fields
     * and leaves the setter-only fields as they were.
     */
    public void fromProtobuf(EnelGestioneCorsi.Learner pbMain)
    {
        this.personId = pbMain.getPersoid();
        this.lastName = pbMain.getLastname();
        this.firstName = pbMain.getFirstname();
        this.companyName = pbMain.getCompanyname();
        this.personNumber = pbMain.getPersonnumber();
        this.phoneNr = pbMain.getPhonenumber();
        // pictureId is the Java hashCode of the picture id string, so equal strings always give
        // equal numbers. pictureTag keeps the string itself.
        this.pictureId = pbMain.getPictureid().hashCode();
        this.pictureTag = pbMain.getPictureid();
        // Badge maps to the physical token id and virtualbadge to the virtual token id; the
        // matching system ids must be supplied separately through the setters.
        this.physicalTokenId = pbMain.getBadge();
        this.virtualTokenId = pbMain.getVirtualbadge();
        this.mailAddress = pbMain.getMail();
        this.cellPhoneNr = pbMain.getCellularnumber();
    }
}
