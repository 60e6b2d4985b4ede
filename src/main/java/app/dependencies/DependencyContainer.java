/*
 * Groups the app's managers and repositories as public mutable fields. Whatever builds the
 * container fills them in, and consumers read them directly; nothing here sets them.
 */
package app.dependencies;

import binding.Binding;

import inject.InstanceProvider;

public final class DependencyContainer {

  public InstanceProvider authManager;
  public InstanceProvider storageManager;
  public InstanceProvider syncManager;
  public Binding bookRepository;
  public Binding goalRepository;
  public Binding settingsRepository;
  public Binding userRepository;
  public Binding notificationRepository;
  public Binding cacheRepository;
  public Binding statsRepository;
  public Binding readerRepository;

}
