package com.jalrivio.model.response

import app.model.ApiResponse

/**
 * A bare success flag and message.
 */
class StatusResponse : ApiResponse()
