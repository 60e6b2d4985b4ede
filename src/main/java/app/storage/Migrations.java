/*
 * Holds one shared VersionMigration per schema step. Together they take the database from version
 * 1 to version 5, one version at a time.
 */
package app.storage;

public abstract class Migrations {
   public static final VersionMigration MIGRATION_1_2 = new VersionMigration(0);
   public static final VersionMigration MIGRATION_2_3 = new VersionMigration(1);
   public static final VersionMigration MIGRATION_3_4 = new VersionMigration(2);
   public static final VersionMigration MIGRATION_4_5 = new VersionMigration(3);
}
