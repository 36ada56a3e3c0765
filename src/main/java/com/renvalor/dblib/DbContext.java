package com.renvalor.dblib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Wraps one DbManager and remembers the open mode and WAL state so repeated getDatabase calls
 * reopen the same way.
 */
public class DbContext {

    private static final String SCRIPT_STATEMENT_SEPARATOR = "GO";

    public DbManager getDbManager() {
        return dbManager;
    }

    private DbManager dbManager;

    private boolean hasDatabase = false;
    private boolean readOnlyInstance = false;
    private boolean walSet=false;
    private boolean isOpened=false;

    private DbContext() {
        hasDatabase = false;
    }

    /**
     * @deprecated Use {@link DbSelector#get(DbID dbID)} instead.
     * @return current instance of context
     */
    @Deprecated
    public static  DbContext get() {
        return DbSelector.get();
    }

    @Deprecated
    public static DbContext createContext() {
        return new DbContext();
    }

    /**
     * Returns false on failure; only SQLite errors are added to errorInfo, other exceptions are
     * printed only.
     */
    public boolean beginTransaction(errorInfo errorInfo) {
        try {
            getDatabase().beginTransaction();
            return true;
        } catch (SQLiteException e) {
            e.printStackTrace();
            errorInfo.addError(DbContext.toErrorItem(e));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false with no error when no transaction is active.
     */
    public boolean commit(errorInfo errorInfo) {
        SQLiteDatabase db = getDatabase();

        if (db.inTransaction()) {
            try {
                db.setTransactionSuccessful();
                db.endTransaction();
                return true;
            } catch (SQLiteException e) {
                e.printStackTrace();
                errorInfo.addError(DbContext.toErrorItem(e));
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public boolean rollBack(errorInfo errorInfo) {
        SQLiteDatabase db = getDatabase();

        if (db.inTransaction()) {
            try {
                db.endTransaction();
                return true;
            } catch (SQLiteException e) {
                errorInfo.addError(DbContext.toErrorItem(e));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns null if opening fails. The requested mode is stored even then and reused by
     * getDatabase().
     */
    public SQLiteDatabase getDatabase(boolean readOnlyInstance) {
        SQLiteDatabase result = null;
        try {

            this.readOnlyInstance = readOnlyInstance;

            if (this.readOnlyInstance) {
                result = dbManager.getReadableDatabase();
            } else {
                result = dbManager.getWritableDatabase();
            }

            // Set per context; cleared again only when the database is deleted.
            if (walSet==false) {
                //Solo la prima volta (nella sessione) attiva la wal sul database
                result.enableWriteAheadLogging();
                walSet=true;
            }

            if (this.isOpened==false){
                this.isOpened=true;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * The first open is writable; later opens reuse the last mode passed in.
     */
    public SQLiteDatabase getDatabase() {

        if (isOpened){
            //riapro nello stesso modo
            return getDatabase(readOnlyInstance);
        }else{
            //prima volta di apertura
            return getDatabase(false);
        }


    }

    /**
     * Clears the flags so the next open treats the new file as new and enables WAL again.
     */
    public boolean deleteDatabase(Context context, errorInfo errorInfo) {
        boolean result=false;
        try {
            closeDatabase(errorInfo);
            context.deleteDatabase(dbManager.getDbName());
            //---------------------
            isOpened=false;
            walSet=false;
            //---------------------
            result=true;
        } catch (SQLiteException e) {
            errorInfo.addError(DbContext.toErrorItem(e));
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean closeDatabase(errorInfo errorInfo) {
        boolean closed = false;
        if (isOpened){
            try {
                dbManager.close();
                isOpened=false;
                closed=true;
            } catch (SQLiteException e) {
                errorInfo.addError(DbContext.toErrorItem(e));
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return closed;
    }

    public boolean initialize(DbConfig dbConfig, final Context context)
    {
        boolean result=false;
        if (dbConfig!=null)
        {
            dbManager =  new DbManager(dbConfig, context);
            result=true;
        }
        return result;
    }

    /**
     * Returns 0 when the message has no parsable "(code N)" part.
     */
    public static int extractCodeFromSQLiteException(SQLiteException e) {
        // es: "Error inserting test (code 1299): Constraint failed, runtime error #1299"
        String value = e.getMessage();
        // Without "(code", indexOf gives -1 and pos becomes 4, so the first four characters are
        // dropped and parsing usually fails, giving 0.
        int pos = e.getMessage().indexOf("(code") + 5;
        value = value.substring(Math.max(0,pos));
        pos = value.indexOf(")");
        value = value.substring(0,Math.max(0,pos));
        value = value.trim();
        int nativeErrorCode=0;
        try {
            nativeErrorCode  = Integer.parseInt(value);
        } catch (Exception e2) {
            e.printStackTrace();
        }
        return nativeErrorCode;
    }

    public static errorItem toErrorItem(SQLiteException e) {
        errorItem result = new errorItem();
        result.setNativeErrorMessage(e.getMessage());
        result.setErrorNumber(extractCodeFromSQLiteException(e));
        return result;
    }


    /**
     * Crea un'istanza di DbStatement relativa al database.
     * @return Ritorna istanza di DbStatement alla quale e' gia` stato
     *          associato il contesto.
     */
    public DbStatement createStatement()
    {
        DbStatement result=new DbStatement();
        result.setDbContext(this);
        return result;
    }
    /**
     * Crea un'istanza di DbSelect relativa al database.
     * @return Ritorna istanza di DbSelect alla quale e' gia` stato
     *          associato il contesto.
     */
    public DbSelect createSelect()
    {
        DbSelect result=new DbSelect();
        result.setDbContext(this);
        return result;
    }

    /**
     * Crea un'istanza di DbQuery relativa al database.
     * @return Ritorna istanza di DbQuery alla quale e' gia` stato
     *          associato il contesto.
     */
    public DbQuery createQuery()
    {
        DbQuery result = new DbQuery();
        result.setDbContext(this);
        return result;
    }

    /**
    * Esegue un'insieme di dichiarazioni SQL (uno script).
    * Se stopOnError e' vero e un'istruzione all'interno del file di
    * script genera un errore, l'esecuzione e' fermata e l'errore e'
    * riportato. Gli errori delle istruzioni eseguite sono aggiunti
    * all'oggetto errorInfo.
    */
    public void run_script(InputStream inputScriptStream, String SQL_SCRIPT_STATEMENT_SEPARATOR, boolean stopOnError, errorInfo ei) {
        try
        {
            errorInfo tei;
            DbStatement st = createStatement();
            //====================================
            BufferedReader reader =
                    new BufferedReader(new InputStreamReader(inputScriptStream));

            String line;
            int startLine=0;
            int endLine=0;
            int count=0;

            StringBuilder statement_builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                count++;
                line = line.trim();

                // Si controlla se si è arrivati alla fine dello statement corrente
                if (StringUtilities.Equal(line,SQL_SCRIPT_STATEMENT_SEPARATOR))
                {

                    if (statement_builder.length()>0)
                    {
                        // The line counters are 1-based; startLine was set at the previous
                        // separator, so the range starts at the first line after it.
                        startLine++;
                        // Ha terminato il trasferimento per lo statement corrente
                        // esegue l'istruzione SQL (se c'e` qualcosa da eseguire)
                        endLine=count-1;
                        tei=new errorInfo();

                        st.setSqlString(statement_builder.toString());
                        st.executeUpdateDelete(tei);
                        if (!tei.isAllOk()) {
                            ei.addInfo(
                                    new errorItem()
                                            .setNativeErrorMessage(
                                                    "executing statement at script lines " + startLine + "-" + endLine
                                            )
                            );
                        }
                        // Errors from every statement are collected even when stopOnError is
                        // false.
                        ei.add(tei);
                        if (
                            (!tei.isAllOk())
                            &&
                            (stopOnError)
                           )
                        {
                            break;
                        }
                    }
                    // Reset dichiarazione SQL corrente
                    statement_builder.setLength(0);
                    startLine=count;
                    continue;
                }

                // Blank lines are skipped, so an all-blank block runs no statement.
                if (line.length()>0) {
                    // Si aggiunge la linea
                    statement_builder.append(line);
                    statement_builder.append("\n");
                }
            }

            // L'ultimo statement puo` non essere seguito dal separatore
            if (line == null && statement_builder.length()>0)
            {
                tei=new errorInfo();
                st.setSqlString(statement_builder.toString());
                st.executeUpdateDelete(tei);
                if (!tei.isAllOk()) {
                    ei.addInfo(
                            new errorItem()
                                    .setNativeErrorMessage(
                                            "executing statement at script lines " + (startLine+1) + "-" + count
                                    )
                    );
                }
                ei.add(tei);
            }

            reader.close();

        } catch(Exception ex)
        {
            ei.addError(ex);
        }
    }

    /**
     * Esegue un'insieme di dichiarazioni SQL (uno script) utilizzando il
     * separatore di istruzioni di default ("GO") e fermandosi al primo errore.
     * Gli errori delle istruzioni eseguite vengono aggiunti a ei.
     * @param inputScriptStream Il flusso che contiene lo script
     * @param ei Il contenitore di eventuali messaggi relativi a errori
     * riscontrati durante l'esecuzione del comando.
     */
    public void run_script(InputStream inputScriptStream, errorInfo ei)
    {
        run_script(
                inputScriptStream,
                SCRIPT_STATEMENT_SEPARATOR,
                true,
                ei
        );
    }
}
