package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntityList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List of entities exchanged with the web service as
 * {"entities":[{"idcompany","idtpent","identity"}, ...]}.
 */
public class HREntityList implements IHREntityList
{
    private static final String JSON_array = "entities";
    private static final String JSON_company_id = "idcompany";
    private static final String JSON_entity_type_id = "idtpent";
    private static final String JSON_entity_id = "identity";

    // Campi oggetto:
    private List<IHREntity> entities = new ArrayList<>();

    /**
     * Sostiuisce la lista di "Entity" elencate precedentemente con una nuova lista.
     */
    public void setEntities(List<IHREntity> mEntities)
    {
        this.entities = mEntities;
    }

    /**
     * Restituisce una lista dei "Entity".
     *
     * @return Lista di "Entity"
     */
    @Override
    public List<IHREntity> getEntities()
    {
        return this.entities;
    }

    /**
     * Aggiunge un singolo "Entity" alla lista.
     *
     * @param entity Dati del della singola "Entity"
     */
    @Override
    public void addEntities(IHREntity entity)
    {
        this.entities.add(entity);
    }

    /**
     * Costruisce un oggetto "HREntityList" con il dati passati, quest dati sono risultati da una chiamata ad un web service.
     *
     * @param webServiceData Stringa con i dati provenienti da un web service
     * @return Un nuovo oggetto di tipo "HREntityList", oppure null se manca l'elenco delle "Entity"
     * @throws JSONException
     */
    public static HREntityList buildFromWebService(String webServiceData) throws JSONException
    {
        // Returns an empty list when the input is empty. Returns null when there is input but no
        // "entities" key.
        HREntityList entityList = null;

        if (StringUtilities.isEmpty(webServiceData)) {
            entityList = new HREntityList();
        } else {
            JSONObjectExt object = new JSONObjectExt(webServiceData);
            if (object.has(JSON_array)) {
                entityList = new HREntityList();
                JSONArray array = object.getJSONArray(JSON_array);
                // Every element must contain idcompany, idtpent and identity, or a JSONException
                // is thrown and nothing is returned.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entityJson = array.getJSONObject(i);
                    HREntity entity = new HREntity();
                    entity.setCompanyId(entityJson.getString(JSON_company_id));
                    entity.setEntityType(IHREntity.EntityType.fromHRcode(entityJson.getInt(JSON_entity_type_id)));
                    entity.setEntityValue(entityJson.getString(JSON_entity_id));
                    entityList.entities.add(entity);
                }
            }
        }

        return entityList;
    }

    /**
     * Serializza l'oggetto "HREntityList" secondo il JSON richiesto per una chiamata WS.
     *
     * @return Stringa formattata in JSON della lista dei singoli "Entity"
     */
    @Override
    public String serializeToWebService() throws JSONException
    {
        JSONArray    jArray = new JSONArray();

        for (IHREntity entity : entities)
        {
            JSONObjectExt entityObj = new JSONObjectExt();
            entityObj.put(JSON_company_id, entity.getCompanyId());
            entityObj.put(JSON_entity_type_id, entity.getEntityType().getHRcode());
            entityObj.put(JSON_entity_id, entity.getEntityValue());
            jArray.put(entityObj);
        }

        return (new JSONObject().put(JSON_array, jArray)).toString();
    }

    /**
     * Restituisce i byte utilizzati per il controllo dell'hash della lista.
     *
     * @return Lista di byte
     */
    @Override
    public byte[] getHashableBytes()
    {
        try
        {
            // The bytes come from the same JSON as the web service payload, so entity order
            // changes the hash. getBytes() uses the platform default charset.
            return serializeToWebService().getBytes();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // When serialization fails, this returns an empty array instead of throwing.
            return new byte[0];
        }
    }


    @Override
    public boolean fromJSON(JSONObject jobj) throws JSONException {
        // The object is rebuilt through its string form. A missing "entities" key leaves an empty
        // list instead of null. The return value is always false.
        HREntityList newList = buildFromWebService(jobj.toString());
        if (newList == null) {
            newList = new HREntityList();
        }
        this.entities = newList.entities;
        return false;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject result;
        String jsonData = serializeToWebService();
        if (!StringUtilities.isEmpty(jsonData)) {
            result = new JSONObject(jsonData);
        } else {
            result = new JSONObject();
        }
        return result;
    }
}
