// Stand-in for Realm's RealmConfiguration: names the in-memory database a Realm instance opens.
package io.realm;

public class RealmConfiguration {
    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";

        /** name(file): the database's file name. */
        public Builder name(String name) {
            // Null or empty names are accepted here, while Realm's builder throws
            // IllegalArgumentException for them.
            this.name = name;
            return this;
        }

        /** deleteRealmIfMigrationNeeded(): a schema change starts from an empty database (none arises in memory). */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
