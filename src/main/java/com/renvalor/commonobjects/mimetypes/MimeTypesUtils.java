package com.renvalor.commonobjects.mimetypes;

import androidx.annotation.StringDef;

import com.renvalor.commonobjects.string.StringUtilities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Rappresenta una collezione di informazioni relative ai Mime Types utilizzati all'interno
 * dell'applicazione, e di vari metodi di utilità per verificare l'appartenenza ad alcune
 * categorie di mimetypes
 */
public class MimeTypesUtils {
    public static final String MIME_TYPE_PDF = "application/pdf";
    public static final String MIME_TYPE_GENERIC = "application/octet-stream";
    public static final String MIME_TYPE_TEXT = "text/plain";
    public static final String MIME_TYPE_HTML = "text/html";

    /**
     * Category names are plain keys, not MIME types; TYPE_ANY uses tildes so it cannot clash with
     * a real type.
     */
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_PDF = "pdf";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_DOCUMENT = "document";
    public static final String TYPE_ANY = "~any~";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            TYPE_IMAGE,
            TYPE_VIDEO,
            TYPE_PDF,
            TYPE_TEXT,
            TYPE_DOCUMENT,
            TYPE_ANY
    })
    public @interface AttachmentType {}

    /**
     * Lists the same values as the AttachmentType definition, in the same order.
     */
    public static final @AttachmentType String[] ATTACHMENT_TYPES = { TYPE_IMAGE, TYPE_VIDEO, TYPE_PDF, TYPE_TEXT, TYPE_DOCUMENT, TYPE_ANY };

    /**
     * These sets are public and mutable, and getAllowedInputMimeTypes returns them as they are, so
     * any change a caller makes is seen by every later check. Entries must be lowercase and
     * without parameters because lookups go through sanitize.
     */
    public static final HashSet<String> ImageMimeTypes = new HashSet<>(Arrays.asList("image/png", "image/jpeg", "image/jpg", "image/gif", "image/x-ms-bmp"));
    public static final HashSet<String> VideoMimeTypes = new HashSet<>(Arrays.asList("video/mp4", "video/mpeg", "video/3gpp", "video/3gpp2", "video/x-matroska", "video/webm", "video/avi"));
    public static final HashSet<String> PdfMimeTypes = new HashSet<>(Arrays.asList(MIME_TYPE_PDF));
    public static final HashSet<String> TextMimeTypes = new HashSet<>(Arrays.asList("text/plain", "text/csv"));
    public static final HashSet<String> DocumentMimeTypes = new HashSet<>(Arrays.asList("application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.oasis.opendocument.text",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.oasis.opendocument.spreadsheet"));

    /**
     * Restituisce l'elenco dei mime types consentiti per un tipo allegato
     * @param type tipologia allegato
     * @return mime types consentiti
     */
    public static Set<String> getAllowedInputMimeTypes(@AttachmentType String type) {
        // Switching on a null type throws NullPointerException; an unknown string gets an empty
        // set, so nothing is allowed for it.
        switch (type) {
            case TYPE_IMAGE:      return ImageMimeTypes;
            case TYPE_VIDEO:      return VideoMimeTypes;
            case TYPE_PDF:        return PdfMimeTypes;
            case TYPE_TEXT:       return TextMimeTypes;
            case TYPE_DOCUMENT:   return DocumentMimeTypes;
            case TYPE_ANY:        return Collections.singleton("*/*");
            default:              return Collections.emptySet();
        }
    }

    /**
     * Funzione di utilità che ripulisce il mimetype con i parametri (normalmente
     * rappresentati dalla sintassi "mime/type; charset=somethingelse") e lo converte in minuscolo,
     * in modo tale da effettuare il matching con gli elenchi.
     *
     * @return versione depulita del mimeType
     */
    protected static String sanitize(String mimeType) {
        // Example: "Image/JPEG; charset=x" becomes "image/jpeg", which then matches
        // ImageMimeTypes.
        return StringUtilities.stripParametersFromMimeType(mimeType).toLowerCase();
    }

    /**
     * Verifica che il mimetype in argomento sia tra quelli consentiti per lo specifico tipo allegato
     * @return true se consentito
     */
    public static boolean isAllowedMimeType(@AttachmentType String type, String mimetype) {
        // TYPE_ANY accepts every mimetype only through the equals check, because the wildcard set
        // never contains the sanitized value. sanitize still runs first, so the mimetype is
        // processed even when type is TYPE_ANY.
        return getAllowedInputMimeTypes(type).contains(sanitize(mimetype)) || type.equals(TYPE_ANY);
    }

    /**
     * Restituisce se la collezione di mimeTypes passata come parametro appartiene alla categoria
     * delle immagini
     *
     * @return true se almeno uno dei mime types ricevuti appartiene alla categoria
     */
    public static boolean isImageMimeType(String mimeType) { return ImageMimeTypes.contains(sanitize(mimeType)); }
    /**
     * Returns true as soon as one member is an image; an empty set gives false.
     */
    public static boolean isImageMimeType(HashSet<String> mimeTypeSet) {
        for (String mimeType : mimeTypeSet) {
            if (isImageMimeType(mimeType)) { return true; }
        }
        return false;
    }

    /**
     * Restituisce se un mimeType appartiene alla categoria dei video
     * @return true se appartiene alla categoria
     */
    public static boolean isVideoMimeType(String mimeType) { return VideoMimeTypes.contains(sanitize(mimeType)); }

    /**
     * Restituisce se un mimeType appartiene alla categoria dei pdf
     * @return true se appartiene alla categoria
     */
    public static boolean isPdfMimeType(String mimeType) { return PdfMimeTypes.contains(sanitize(mimeType)); }

    /**
     * Restituisce se un mimeType appartiene alla categoria del testo
     * @return true se appartiene alla categoria
     */
    public static boolean isTextMimeType(String mimeType) { return TextMimeTypes.contains(sanitize(mimeType)); }

    /**
     * Restituisce se un mimeType appartiene alla categoria di uno dei documenti
     * @return true se appartiene alla categoria
     */
    public static boolean isDocumentMimeType(String mimeType) { return DocumentMimeTypes.contains(sanitize(mimeType)); }

}
