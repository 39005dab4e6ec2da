/*
 * Static entry points that a dependency component calls instead of the module methods. Each one
 * calls the module's method and returns that result as passed through sa.c_2.a. Nothing is cached
 * here, so repeated calls reach the module again.
 */
package app.database;

import app.data.pdf.PdfDao;
import app.modules.StorageModule;
import app.pdf.PdfRepository;
import com.elnetra.featuremain.filemanager.local.PdfLocalDatabase;

/** The static provide methods of the storage and database modules, as a component calls them. */
public final class DatabaseProviders {
  private DatabaseProviders() {}

  public static oc.C_2 provideDao(StorageModule module) {
    return sa.c_2.a(module.provideDao());
  }

  public static PdfDao providePdfDao(DatabaseModule module, PdfLocalDatabase database) {
    return sa.c_2.a(module.providePdfDao(database));
  }

  public static PdfRepository providePdfRepository(DatabaseModule module, PdfLocalDatabase database) {
    return sa.c_2.a(module.providePdfRepository(database));
  }
}
