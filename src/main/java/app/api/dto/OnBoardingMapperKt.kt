/*
 * Maps an onboarding API item to the domain OnboardingStep, keeping its title and taking the text,
 * image, flags and url from its body.
 */
package app.api.dto

import app.content.OnboardingStep

fun OnBoardingItemApiResponse.toDomain(): OnboardingStep = OnboardingStep(
  title = title,
  description = body.text,
  imageUrl = body.img,
  showNickNameField = body.nickname,
  tyc = body.tyc,
  tycUrl = body.url
)
