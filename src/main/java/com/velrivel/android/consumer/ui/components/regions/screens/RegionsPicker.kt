package com.velrivel.android.consumer.ui.components.regions.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.velrivel.android.consumer.ui.components.regions.viewmodel.RegionsViewModel
import com.velrivel.android.consumer.ui.theme.primaryColor
import com.velrivel.android.consumer.ui.theme.primaryTextColor
import com.velrivel.android.consumer.ui.theme.roundedCornerShape
import com.velrivel.android.consumer.ui.theme.roundedCornerShapeTop

//      Creates a popup Regions-picker that lets users choose the address's region (state)
//
//      Variables:
//         model: RegionsViewModel
//         dismiss:closes the popup;  selectedRegion: gets the chosen region's abbreviation
@Composable
fun RegionsPickerDialog(model: RegionsViewModel = remember { RegionsViewModel() }, dismiss: () -> Unit, selectedRegion: (abbreviation: String) -> Unit){
   // The dialog is composed only while isLoading is true; otherwise this function draws nothing.
   if (model.isLoading.value){
      // Null when no response or no items are loaded yet, which leaves the list empty.
      val regionData = model.getRegionsData.value?.items
      // Back press and outside taps call the same dismiss as the close button.
      Dialog(
         onDismissRequest = dismiss
      ){
         // Padding comes before background, so the 30dp and 80dp margins stay transparent around
         // the card.
         Box (
            modifier = Modifier
               .fillMaxWidth()
               .padding(horizontal = 30.dp, vertical = 80.dp)
               .background(
                  color       = MaterialTheme.colors.background,    //  Default App background color
                  shape       = roundedCornerShape.large            //  Default App rounded corner shape
               )
         ){
            //      Main popup container
            Column(){
               //      Navigation bar with close buttons
               NavigationBox(close = { dismiss() })

               //      Creates a scrollable list of regions
               LazyColumn {
                  // With null data the dialog still shows the navigation bar over an empty list.
                  if (regionData != null) {
                     items(regionData.size) { index ->
                        val region = regionData[index]
                        // Selecting a region only reports its abbreviation; the dialog stays open
                        // unless the caller dismisses it.
                        RegionListItem(region = region, onItemClick = {abbreviation -> selectedRegion(abbreviation)})
                     }
                  }
               }
            }
         }
      }
   }
}

//      Creates a Popup Container navigation bar
//      Variables:
//          close: the function which is called when the close button is selected
@Composable
fun NavigationBox(close: () -> Unit){
   Box(
      contentAlignment = Alignment.CenterStart,
      modifier = Modifier
         .fillMaxWidth()
         .background(
            color = primaryColor,
            shape = roundedCornerShapeTop.large        //  Default App rounded corner shape
         )
   ) {
      // Overrides the Box's CenterStart alignment so the close button sits at the end.
      IconButton(
         modifier        = Modifier.align(Alignment.CenterEnd)  //  Aligns button to the end of the view
            .padding(end = 5.dp),
         onClick         = close,                               //  closes the popup

      ) {
         Icon(
            imageVector     = Icons.Rounded.Close,              //  Creates a close icon (Can be changed to a different vector image)
            contentDescription = "close region picker",
            tint            = primaryTextColor!!,                //  Tints the icon
         )
      }

   }
}
