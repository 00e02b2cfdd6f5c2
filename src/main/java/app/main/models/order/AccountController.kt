package app.main.models.order

/**
 * Marks the account sign-up offered after a guest order; OrderPlacedActivity hands it to
 * DeviceUtils.registerAccount.
 */
class AccountController
