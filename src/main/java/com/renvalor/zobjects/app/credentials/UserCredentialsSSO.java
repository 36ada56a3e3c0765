/*
 * Builds an SSO token on demand instead of storing a password. Each getPassword call serializes
 * the username, device id and current UTC time to JSON and Base64-encodes it. It then appends the
 * RSA encryption of the same JSON bytes, made with the X.509 public key. isOk depends on that
 * call, so it succeeds only when a public key is set and encryption works. The device id and
 * public key travel through a Parcel after the superclass data.
 */
package com.renvalor.zobjects.app.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.renvalor.commonobjects.authentication.UserCredentials;
import com.renvalor.commonobjects.cryptography.RSACryptoManager;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.string.StringUtilities;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains login credentials for SSO authentication
 */
public class UserCredentialsSSO extends UserCredentials
{
    /**
     * Keys of the payload JSON built by serializePayload.
     */
    private static final String JSON_username = "Username";
    private static final String JSON_device_id = "DeviceID";
    private static final String JSON_datetime = "RequestTS";

    private String deviceId = null;
    private String publicKey = null;

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setPublicKey(String publicKey)
    {
        this.publicKey = publicKey;
    }

    @Override
    public boolean isOk()
    {
        // Builds a fresh token on every check, so each call costs an RSA encryption and reflects
        // the current public key.
        return !StringUtilities.isEmpty(getPassword());
    }

    /**
     * The password of the credentials is the Base64 encoded payload joined by a dot
     * with the payload encrypted by the public key
     * @return The token for authentication, or an empty string on failure
     */
    @Override
    public String getPassword()
    {
        String payload;
        String hash;

        // Reset first so that every failure path both returns and stores an empty string instead
        // of an older token.
        password = "";

        try
        {
            byte[] bytes = serializePayload().getBytes(Charset.forName("UTF-8"));
            payload = Base64.encodeToString(bytes, Base64.NO_WRAP);

            // Without a public key the result stays empty; the Base64 part is never returned on
            // its own.
            if (!StringUtilities.isEmpty(payload) && !StringUtilities.isEmpty(publicKey))
            {
                RSACryptoManager rsaCM = new RSACryptoManager();

                rsaCM.setPublicKeyFromX509(publicKey);
                // The raw JSON bytes are encrypted, not the Base64 text, giving "<Base64
                // JSON>.<encrypted JSON>".
                hash = rsaCM.encrypt(bytes);

                List<String> jwtParts = new ArrayList<>();
                jwtParts.add(payload);
                jwtParts.add(hash);

                password = StringUtilities.join(".", jwtParts);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            password = "";
        }

        return password;
    }

    private String serializePayload() throws JSONException
    {
        JSONObject j = new JSONObject();
        j.put(JSON_username, username);
        j.put(JSON_device_id, deviceId);
        // The timestamp makes two calls made a moment apart produce different tokens.
        j.put(JSON_datetime, HRDateTime.now().toISO8601_UTC());

        return j.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // Written after the superclass data, in the same order the Parcel constructor reads them
        // back; changing one order without the other mixes up the fields.
        dest.writeString(this.deviceId);
        dest.writeString(this.publicKey);
    }

    public UserCredentialsSSO() {
    }

    protected UserCredentialsSSO(Parcel in) {
        super(in);
        this.deviceId = in.readString();
        this.publicKey = in.readString();
    }

    public static final Parcelable.Creator<UserCredentialsSSO> CREATOR = new Parcelable.Creator<UserCredentialsSSO>() {
        @Override
        public UserCredentialsSSO createFromParcel(Parcel source) {
            return new UserCredentialsSSO(source);
        }

        @Override
        public UserCredentialsSSO[] newArray(int size) {
            return new UserCredentialsSSO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
