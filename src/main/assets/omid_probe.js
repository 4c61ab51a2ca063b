/* OMID probe for the mock://omid-validation creatives: writes into #omid-probe-log when it ran and
   which OMID globals the page holds. */
(function () {
  var names = Object.keys(window).filter(function (n) { return /omid/i.test(n); });
  document.getElementById('omid-probe-log').textContent +=
    'omid_probe.js ran at ' + Math.round(performance.now()) + ' ms; OMID globals: [' + names.join(', ') + ']\n';
})();
