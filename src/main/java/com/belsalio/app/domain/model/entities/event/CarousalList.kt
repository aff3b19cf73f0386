package com.belsalio.app.domain.model.entities.event

data class CarousalList(
    var title:String="Ultimate Bucket List",
    var subTitle:String="Must See",
    var eventList: MutableList<CarousalItem> = mutableListOf()
) {
    /**
     * Appends five items with ids "1" to "5" when no items are passed in. Only id "4" gets lang
     * "Must" and an image.
     */
    init {
        if (eventList.isEmpty()) for (i in 0 until 5) {
            if(i==3){
                eventList.add(CarousalItem((i + 1).toString(), "Must", image = "https://www.w3schools.com/w3css/img_lights.jpg", isLike = false))}
            else{
                eventList.add(CarousalItem((i + 1).toString()))
            }
        }
    }
}
