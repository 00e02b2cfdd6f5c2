package app.model.payment

/**
 * What the card payment gateway answered for a payment, sent on with the order.
 */
class PaymentResponseData {
    var fortId: String = ""
    var merchantReference: String = ""
    var amount: String = ""
    var currency: String = ""
    var customerIp: String = ""
    var customerEmail: String = ""
    var signature: String = ""
    var responseMessage: String = ""
    var tokenName: String = ""
    var accessCode: String = ""
    var authorizationCode: String = ""
    var paymentOption: String = ""
    var cardNumber: String = ""
}
