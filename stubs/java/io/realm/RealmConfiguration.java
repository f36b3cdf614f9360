// Stand-in for Realm's io.realm.RealmConfiguration: names the store (a file under the app's files folder) that instances share.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final String path;

    RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call Realm.init(Context) before building a RealmConfiguration");
            }
            return new RealmConfiguration(new File(Realm.applicationContext.getFilesDir(), name).getAbsolutePath());
        }
    }
}
