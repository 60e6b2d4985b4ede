package app.storage;

/**
 * Each field moves the schema exactly one version. Chain them in order.
 */
public abstract class Migrations {
   public static final VersionMigration migration1To2 = new VersionMigration(0);
   public static final VersionMigration migration2To3 = new VersionMigration(1);
   public static final VersionMigration migration3To4 = new VersionMigration(2);
   public static final VersionMigration migration4To5 = new VersionMigration(3);
}
