package app.api.dto

import app.content.OnboardingStep

/**
 * Reads body without a null check, so a missing body throws here.
 */
fun OnBoardingItemApiResponse.toDomain(): OnboardingStep = OnboardingStep(
  title = title,
  description = body.text,
  img = body.img,
  nickname = body.nickname,
  tyc = body.tyc,
  urlTyc = body.url
)
