/*
 * Creates the Room database for Koin. When the app bundles a books_database.db asset, Room uses it
 * to seed the file; migrations 1 through 5 are always registered before build() returns the
 * database.
 */
package app.di

import androidx.room.Room
import app.storage.Migrations
import `in`.ralmerio.quanenex.db.BookDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BookDatabaseDefinition : Function2<Scope, ParametersHolder, BookDatabase> {
    override fun invoke(scope: Scope, params: ParametersHolder): BookDatabase {
        val builder = Room.databaseBuilder(
            scope.androidApplication(), BookDatabase::class.java, "books_database")

        // Use prepackaged DB if available
        val assetFiles = scope.androidApplication().assets.list("")
        // Checking the asset listing first means Room is pointed at a prepackaged file only when
        // one actually ships; otherwise Room creates an empty database.
        if (assetFiles?.contains("books_database.db") == true) {
            builder.createFromAsset("books_database.db")
        }

        builder.addMigrations(
            Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3,
            Migrations.MIGRATION_3_4, Migrations.MIGRATION_4_5)

        return builder.build()
    }

    companion object {
        @JvmField val instance = BookDatabaseDefinition()
    }
}
