package com.prisario.santasa.utilities

import com.prisario.santasa.quiz.list.QuizListRepository
import com.prisario.santasa.quiz.section.SectionRepository

/**
 * Class used for injecting resources
 */
object Injector {
    /**
     * Provides the [SectionRepository] instance
     */
    fun provideSectionRepository(): SectionRepository {
        // Always hands back the repository's shared instance rather than creating a new one.
        return SectionRepository.getInstance()
    }

    /**
     * Provides the [QuizListRepository] instance
     */
    fun provideQuizListRepository() : QuizListRepository {
        // The same singleton access applies here, so every caller shares one QuizListRepository.
        return QuizListRepository.getInstance()
    }

}
