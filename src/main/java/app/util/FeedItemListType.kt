package app.util

import app.model.parcel.Category
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Type token for feed item i.e Category
 */
class FeedItemListType : TypeToken<ArrayList<Category>>()
