package app.model.compare

import app.model.ApiResponse

/**
 * The compare list. Callers read only the base fields.
 */
class CompareListData : ApiResponse()
