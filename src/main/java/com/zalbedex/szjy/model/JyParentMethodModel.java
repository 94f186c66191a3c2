/*
 * Holds a method option as four strings: name, selected type, tip and HTML name. The Parcelable
 * implementation lets it be written into an Android Parcel and rebuilt from one.
 */
package com.zalbedex.szjy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JyParentMethodModel implements Parcelable {
    private String name;
    private String selected_type;
    private String method_tip;
    private String html_name;

    public JyParentMethodModel() {
    }

    /**
     * The argument order is selected_type first and name second, the reverse of the field order.
     * method_tip and html_name stay null.
     */
    public JyParentMethodModel(String selected_type,String name) {
        this.selected_type = selected_type;
        this.name  = name;
    }

    public JyParentMethodModel(String selected_type, String name,String method_tip, String html_name) {
        this.selected_type = selected_type;
        this.method_tip = method_tip;
        this.name = name;
        this.html_name = html_name;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: selected_type, name,
     * method_tip, html_name. Changing one order without the other puts values into the wrong
     * fields.
     */
    protected JyParentMethodModel(Parcel in) {
        selected_type = in.readString();
        name = in.readString();
        method_tip = in.readString();
        html_name = in.readString();
    }

    public static final Creator<JyParentMethodModel> CREATOR = new Creator<JyParentMethodModel>() {
        @Override
        public JyParentMethodModel createFromParcel(Parcel in) {
            return new JyParentMethodModel(in);
        }

        @Override
        public JyParentMethodModel[] newArray(int size) {
            return new JyParentMethodModel[size];
        }
    };

    public String getName() {
        return name;
    }

    /**
     * Returns "" instead of null, so callers can use it without a null check. The other getters
     * may still return null.
     */
    public String getHtml_name() {
        return html_name==null?"":html_name;
    }

    public String getSelected_type() {
        return selected_type;
    }

    public String getMethod_tip() {
        return method_tip;
    }

    public void setHtml_name(String html_name) {
        this.html_name = html_name;
    }

    public void setMethod_tip(String method_tip) {
        this.method_tip = method_tip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected_type(String selected_type) {
        this.selected_type = selected_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must stay in step with the Parcel constructor's read order.
        parcel.writeString(selected_type);
        parcel.writeString(name);
        parcel.writeString(method_tip);
        parcel.writeString(html_name);
    }
}
