package best.all.video.downloader;

/**
 * Script injected into the Facebook page: when a video starts playing, passes the
 * HTML of its story container to the ALLDownloader JavaScript interface.
 */
public class codeFb
{
    public static String url(){
       // Capture phase (true) is needed because media "play" events do not bubble to document. The
       // search starts at the parent, so the video element itself is never matched.
       return "javascript:(function(){function collectionHas(a, b) {for(var i = 0, len = a.length; i < len; i ++) {if(a[i] == b) return true;}return false;}" +
                 "function findParentBySelector(elm, selector) {var all = document.querySelectorAll(selector);var cur = elm.parentNode;while(cur && !collectionHas(all, cur)) {cur = cur.parentNode;}return cur; }" +
                 "function processVideoEvent(event){if(event.target.nodeName.toUpperCase() === \"VIDEO\")    {var cur = findParentBySelector(event.target,\".story_body_container\");ALLDownloader.onVSI(cur.innerHTML,\"\",\"\")}}" +
                 "document.addEventListener(\"play\", processVideoEvent, true);})()";
    }
}
