package app.util

import app.medicine.model.DoseSchedule
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Type token for item i.e DoseSchedule
 */
class ItemEntityListType : TypeToken<ArrayList<DoseSchedule>>()
