/*
 * Caches circle devices as one JSON map from device id to device, stored under a single
 * SharedPreferences key. Every read parses the whole map. Save and update read the map, add or
 * replace one entry and write the whole map back while holding a fair lock. Refresh replaces the
 * map with each list the device repository emits.
 */
package com.dallenia.safepath.family.core.data.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.remote.DeviceRemoteDataSource
import com.dallenia.safepath.family.core.helpers.HomeBaseHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.locks.ReentrantLock

class CircleDevicesRepository(
  private val gson: Gson,
  private val localDataSource: SharedPreferences,
  private val remoteDataSource: DeviceRemoteDataSource,
  private val deviceRepository: DeviceRepository,
  private val profileRepository: ProfileRepository,
  private val homeBaseHelper: HomeBaseHelper
): CrudRepository<Device, String> {
  override fun save(entity: Device?): Completable {
    // A null entity clears the whole cached map instead of saving anything.
    val device = entity as Device? ?: return Completable.fromAction {
      localDataSource.edit().remove("prefs_circle_devices").apply()
    }
    // With nothing stored the map starts empty, and plus replaces an entry with the same id, so
    // saving device B with id a turns {a: A} into {a: B}.
    return getStored()
      .defaultIfEmpty(HashMap())
      .doOnSubscribe { lock.lock() }
      .flatMapCompletable { devicesMap ->
        Completable.fromAction {
          saveDevices(devicesMap.plus(device.id to device))
        }
      }
      .doFinally { lock.unlock() }
  }

  override fun update(entity: Device?): Maybe<Device> {
    val device = entity as Device? ?: return Maybe.empty<Device>()

    return getStored()
      .defaultIfEmpty(HashMap())
      .doOnSubscribe { lock.lock() }
      .flatMapMaybe { devicesMap ->
        saveDevices(devicesMap.plus(device.id to device))
        Maybe.just(device)
      }
      .doFinally { lock.unlock() }
  }

  override fun delete(entity: Device?): Maybe<Device> {
    // Only casts the entity: storage is left unchanged and the result is always empty.
    entity as Device?
    return Maybe.empty<Device>()
  }

  override fun get(key: String): Flowable<Device> {
    // An unknown id gives an empty Flowable.
    val deviceId = key
    return getStored()
      .flatMapPublisher { Flowable.fromIterable(listOfNotNull(it[deviceId])) }
  }

  override fun getAll(): Flowable<List<Device>> = getStored().map(DevicesValuesMapper).toFlowable()

  /**
   * Each emitted list overwrites the stored map wholesale, and among duplicate ids the last device
   * in the list wins.
   */
  override fun refresh(): Completable = deviceRepository.getAll()
    .flatMap { devices ->
      Flowable.fromCallable { saveDevices(devices.associateBy { it.id }) }
    }
    .ignoreElements()

  /**
   * Gson returns null for a missing key, which makes this Maybe complete empty, so getAll then
   * emits nothing.
   */
  private fun getStored(): Maybe<Map<String, Device>> = Maybe.fromCallable {
    gson.fromJson(localDataSource.getString("prefs_circle_devices", null), DEVICE_MAP_TYPE)
  }

  private fun saveDevices(devicesMap: Map<String, Device>) = with(localDataSource.edit()) {
    putString("prefs_circle_devices", gson.toJson(devicesMap, DEVICE_MAP_TYPE))
    apply()
  }

  private object DevicesValuesMapper: Function<Map<String, Device>, List<Device>> {
    override fun apply(devices: Map<String, Device>): List<Device> = devices.values.toList()
  }

  companion object {
    private val DEVICE_MAP_TYPE = object: TypeToken<Map<String, Device>>() {}.type
  }

  private val lock = ReentrantLock(true)
}
