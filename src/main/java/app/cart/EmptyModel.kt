/*
 * Adds no fields to ApiResponse, so only inherited fields are parsed.
 */
package app.cart

import app.model.ApiResponse

class EmptyModel: ApiResponse() {

}
