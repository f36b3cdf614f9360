/*
 * Holds the Realm database file name and the serverErrorAt column name as string constants, each
 * inside a source-retained @StringDef so lint can limit string arguments to them.
 */
package co.prinezo.feelapp.realm;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RealmAnnotations {

    @StringDef({realm_t.REALM_DB_NAME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface realm_t {
        String REALM_DB_NAME = "prineZo-db.realm";
    }

    @StringDef({realm_col_t.REALM_DB_COLUMN_SERVER_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface realm_col_t {
        String REALM_DB_COLUMN_SERVER_ERROR = "serverErrorAt";
    }
}
