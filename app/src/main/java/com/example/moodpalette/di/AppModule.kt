/*
 * Hilt bindings in singleton scope: one Room database on the file mood_palette.db for the whole
 * app, its DAO, and AppRepositoryImpl bound as the AppRepository.
 */
package com.example.moodpalette.di

import android.content.Context
import androidx.room.Room
import com.example.moodpalette.data.database.MoodDao
import com.example.moodpalette.data.database.MoodDatabase
import com.example.moodpalette.data.repository.AppRepositoryImpl
import com.example.moodpalette.domain.repository.AppRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * The tests call this directly to open a second handle on the same file.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): MoodDatabase =
        Room.databaseBuilder(context, MoodDatabase::class.java, "mood_palette.db").build()

    /**
     * Unscoped, but the database's moodDao() returns one cached DAO, so every injection shares it.
     */
    @Provides
    fun provideMoodDao(database: MoodDatabase): MoodDao = database.moodDao()

    @Provides
    fun provideRepository(repository: AppRepositoryImpl): AppRepository = repository
}
